/*
 * Walks the family doctor screens against backend state that each test adjusts beforehand. The
 * flows are the home screen with its signing, packs and notices, choosing a community, the full
 * signing path through institution, team, doctor and packs, consultation, evaluation and history,
 * notices, and the user's own family doctor view. login builds the session user from the first
 * backend user without md5_pwd, and unsigned empties agreements and persons so the screens behave
 * as for a user with no signing. Tests follow one screen to the next through the intents each
 * starts, and wait with idleUntil for lists and texts because data arrives asynchronously. Some
 * screens are built directly, with DoctorConst statics set first where the screen reads its
 * choices from them.
 */
package com.obtatro.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.user.User;
import com.obtatro.webapp.health.home.familydoctor.activity.ActivityCollarMedicineNotice;
import com.obtatro.webapp.health.home.familydoctor.activity.ActivityDoctorDetails;
import com.obtatro.webapp.health.home.familydoctor.activity.ActivityNotice;
import com.obtatro.webapp.health.home.familydoctor.activity.ActivityOrgTeams;
import com.obtatro.webapp.health.home.familydoctor.activity.CommunityChoiceActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.EvaluationServiceActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.FamilyDoctorHomeActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.HealthConsultationActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.HistoricalEvaluationActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.MyFamilyDoctorActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.SelectMedicalInstitutionActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.ServicePackActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.SigningActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.TeamDoctorActivity;
import com.obtatro.webapp.health.home.familydoctor.tool.DoctorConst;
import com.obtatro.webapp.health.home.familydoctor.tool.PullToRefreshView;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The family doctor screens, from the home screen that the H5 page's openAppModule "FamilyDoctor"
 * opens, on a phone tall enough to show their lists whole.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class FamilyDoctorJobsTest extends AppTest {

    @Before
    public void login() {
        // A clone is edited, so removing md5_pwd leaves the backend's own user record untouched.
        JSONObject u = (JSONObject) backend.state().getJSONArray("users").getJSONObject(0).clone();
        u.remove("md5_pwd");
        CommonField.sysUsr = JSON.parseObject(u.toJSONString(), User.class);
    }

    /** The home screen as the bridge opens it, once its signing state and notices are shown. */
    private ActivityController<FamilyDoctorHomeActivity> home() {
        // Opened the way the bridge opens it, with no extras.
        Intent bridge = new Intent(RuntimeEnvironment.getApplication(), FamilyDoctorHomeActivity.class);
        ActivityController<FamilyDoctorHomeActivity> c = Robolectric.buildActivity(FamilyDoctorHomeActivity.class, bridge).setup();
        // Waits for a medicine notice from the backend to show, as the sign that the screen's data
        // has arrived.
        idleUntil(() -> texts(c.get()).contains("降压药已到"));
        return c;
    }

    private void unsigned() {
        // Emptying both agreements and persons makes the backend answer as for a user with no
        // signing.
        backend.state().getJSONArray("fdAgreements").clear();
        backend.state().getJSONArray("fdPersons").clear();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Row i of a list once it is laid out. */
    private static View row(Activity a, int listId, int i) {
        // getChildAt counts laid-out rows, not adapter positions, so this waits until at least i+1
        // rows exist; the tall screen in @Config keeps the rows the tests use on screen.
        AbsListView list = a.findViewById(listId);
        idleUntil(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private JSONObject find(String key, String field, String value) {
        // Linear search that returns the first record whose field, read as a string, equals value,
        // or null.
        for (Object o : backend.state().getJSONArray(key)) {
            if (value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The home screen once the signing it shows has arrived, as the loading dialog lets a user go on. */
    private FamilyDoctorHomeActivity signedHome() {
        FamilyDoctorHomeActivity home = home().get();
        // qrxq_ll becomes visible once the signing details are shown.
        idleUntil(() -> home.findViewById(R.id.qrxq_ll).getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void homeShowsTheSigningItsPacksAndNoticesAndRefusesASecondSigning() {
        FamilyDoctorHomeActivity home = signedHome();
        assertTrue(texts(home).containsAll(Arrays.asList("家庭医生", "王明团队", "签约日期:2024-01-10", "160元",
                "流感疫苗开始接种", "降压药已到", "基础服务包", "40元", "慢病服务包", "120元")));
        ExpandableListView packs = home.findViewById(R.id.qyfwb_lv);
        // Expanding the first pack group shows the members signed to it.
        packs.performItemClick(packs.getChildAt(0), 0, 0);
        idleUntil(() -> texts(home).contains("张建国"));
        assertTrue(texts(home).contains("张三"));

        // When already signed, the family doctor entry only toasts and starts nothing.
        click(home, R.id.jtys_ll);
        assertEquals("您已签约不能重复签约！", toast());
    }

    @Test
    public void unsignedHomeRefusesConsultationAndEvaluation() {
        unsigned();
        FamilyDoctorHomeActivity home = home().get();
        // The click is repeated inside the wait because the entry starts nothing until the signing
        // state has loaded; the loop stops once an activity is started.
        idleUntil(() -> {
            click(home, R.id.jtys_ll);
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        assertEquals(SelectMedicalInstitutionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.qrxq_ll).getVisibility());
        // Consultation and evaluation both refuse with a toast, and the final null check shows
        // that neither started a screen.
        click(home, R.id.jkzx_lv);
        assertEquals("签约完成后才能查看！", toast());
        click(home, R.id.pjfw_ll);
        assertEquals("签约完成后才能评价！", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void chosenCommunityShowsOnHomeWithItsSittingDoctors() {
        JSONArray offices = backend.state().getJSONArray("fdOffices");
        // Ten more offices with the search word in their names, so that the search fills a first
        // page of 10, one footer refresh adds the 11th, a second finds no more, and a header
        // refresh goes back to 10.
        for (int i = 0; i < 10; i++) {
            offices.add(new JSONObject().fluentPut("id", "x" + i).fluentPut("officeName", "朝阳分站" + i)
                    .fluentPut("areaName", "北京市朝阳区").fluentPut("photo", "/office/x.jpg"));
        }
        ActivityController<FamilyDoctorHomeActivity> c = home();
        FamilyDoctorHomeActivity home = c.get();
        click(home, R.id.sqxz_tv);
        CommunityChoiceActivity choice = follow(home);
        AbsListView list = choice.findViewById(R.id.rzjl_lv);
        idleUntil(() -> list.getAdapter().getCount() == 10);
        ((EditText) choice.findViewById(R.id.query_key)).setText("朝阳");
        click(choice, R.id.query);
        idleUntil(() -> list.getAdapter().getCount() == 10 && texts(choice).contains("朝阳社区卫生服务中心")
                && !texts(choice).contains("海淀社区卫生服务中心"));
        PullToRefreshView pull = choice.findViewById(R.id.pullView);
        // The refresh callbacks are called on the screen directly; a second of idle time lets any
        // delayed load post before the wait.
        choice.onFooterRefresh(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> list.getAdapter().getCount() == 11);
        choice.onFooterRefresh(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> "没有更多数据！".equals(toast()));
        choice.onHeaderRefresh(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> list.getAdapter().getCount() == 10);

        // Choosing a row finishes the choice screen; pausing and resuming home runs its resume
        // path, which must show the chosen community and its two sitting doctors.
        list.performItemClick(row(choice, R.id.rzjl_lv, 0), 0, 0);
        assertTrue(choice.isFinishing());
        c.pause().resume();
        RecyclerView sitting = home.findViewById(R.id.recycler_view);
        idleUntil(() -> sitting.getAdapter().getItemCount() == 2);
        assertEquals("朝阳社区卫生服务中心", ((TextView) home.findViewById(R.id.sqxz_tv)).getText().toString());
        assertTrue(texts(home).containsAll(Arrays.asList("王明", "李华")));

        // The first sitting doctor opens the details screen with the doctor's title, specialities
        // and the community name.
        sitting.getChildAt(0).performClick();
        ActivityDoctorDetails details = follow(home);
        assertTrue(texts(details).containsAll(Arrays.asList("医生详情", "王明", "朝阳社区卫生服务中心", "主任医师", "高血压、糖尿病")));
    }

    @Test
    public void signingChoosesInstitutionTeamDoctorPacksAndMembersThenHomeShowsIt() {
        unsigned();
        FamilyDoctorHomeActivity home = home().get();
        idleUntil(() -> {
            click(home, R.id.jtys_ll);
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        SelectMedicalInstitutionActivity institutions = follow(home);
        AbsListView list = institutions.findViewById(R.id.rzjl_lv);
        // Three institutions are listed before the search and one after it.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        ((EditText) institutions.findViewById(R.id.query_key)).setText("朝阳");
        click(institutions, R.id.query);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(row(institutions, R.id.rzjl_lv, 0), 0, 0);
        ActivityOrgTeams teams = follow(institutions);
        AbsListView teamList = teams.findViewById(R.id.team_recyclerview);
        idleUntil(() -> teamList.getAdapter().getCount() == 2);
        assertTrue(texts(teams).containsAll(Arrays.asList("选择团队", "王明团队", "李华团队")));
        teamList.performItemClick(row(teams, R.id.team_recyclerview, 0), 0, 0);

        TeamDoctorActivity team = follow(teams);
        idleUntil(() -> texts(team).contains("成员2人"));
        // Team counts, rate and introduction are read once the member count shows.
        assertTrue(texts(team).containsAll(Arrays.asList("签约家庭(0)", "服务次数(2)", "好评率(0%)", "全科医生与护士组成的签约团队")));
        // The speciality tab replaces the jj_tv text with the team's specialities.
        click(team, R.id.shanchang_tv);
        assertEquals("高血压、糖尿病慢病管理", ((TextView) team.findViewById(R.id.jj_tv)).getText().toString());
        // Signing with no doctor chosen only toasts; a doctor is chosen by clicking the row's
        // container view, not the row.
        click(team, R.id.qy_tv);
        assertEquals("请选择医生", toast());
        row(team, R.id.ys_lv, 0).findViewById(R.id.item_team_doctor_container).performClick();
        click(team, R.id.qy_tv);

        SigningActivity signing = follow(team);
        idleUntil(() -> texts(signing).contains("共2项服务包"));
        click(signing, R.id.qdqy_tv);
        assertEquals("请点击人员头像选择签约服务包！", toast());
        // Pack 0 gets members 0 and 1 and pack 1 gets member 0; the total fee shown is then 160,
        // and each pack lists its members joined in tap order.
        choose(signing, 0, 0, 1);
        choose(signing, 1, 0);
        assertEquals("160", ((TextView) signing.findViewById(R.id.zffy_tv)).getText().toString());
        assertTrue(texts(signing).containsAll(Arrays.asList("张三、张建国", "张三")));
        click(signing, R.id.qdqy_tv);
        idleUntil(signing::isFinishing);
        assertEquals("签约申请提交成功", toast());
        // The new agreement is found by its family header; it names doctor d1 and the 160 total,
        // and sysUsr.personId now points to the first member's person record.
        JSONObject signed = find("fdAgreements", "familyHeader", "110101199001011234");
        assertEquals("d1", signed.getString("user_id"));
        assertEquals(160, signed.getIntValue("sumPrice"));
        assertEquals(find("fdPersons", "personName", "张三").getString("personId"), CommonField.sysUsr.personId);

        // Home is started with CLEAR_TOP, so the old home is reused with the screens above it
        // cleared, and it then shows the new signing.
        Intent back = shadowOf(signing).peekNextStartedActivity();
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        FamilyDoctorHomeActivity after = follow(signing);
        idleUntil(() -> after.findViewById(R.id.qrxq_ll).getVisibility() == View.VISIBLE);
        assertTrue(texts(after).containsAll(Arrays.asList("王明团队", "160元", "基础服务包", "40元", "慢病服务包", "120元")));
    }

    @Test
    public void refusedSigningShowsTheServersMessageAndMaySubmitAgain() {
        unsigned();
        // SigningActivity reads the chosen team and doctor from these statics, so they are set
        // before it is built; the backend has no doctor d3.
        DoctorConst.SELECT_ORG_TEAMS_ID = "t1";
        DoctorConst.SELECT_ORG_TEAMS_NAME = "王明团队";
        DoctorConst.SELECT_TEAM_DOCTOR_ID = "d3";
        SigningActivity signing = Robolectric.buildActivity(SigningActivity.class).setup().get();
        idleUntil(() -> texts(signing).contains("共2项服务包"));
        // Member 2 alone is chosen for pack 0.
        choose(signing, 0, 2);
        click(signing, R.id.qdqy_tv);
        idleUntil(() -> "团队或医生不存在".equals(toast()));
        assertFalse(signing.isFinishing());
        // The static is changed between clicks, so the doctor is read at submit time and the
        // refusal left the screen able to submit again.
        DoctorConst.SELECT_TEAM_DOCTOR_ID = "d2";
        click(signing, R.id.qdqy_tv);
        idleUntil(signing::isFinishing);
        // The person record linked to sysUsr.personId is the member chosen above.
        assertEquals("李丽", find("fdPersons", "personId", CommonField.sysUsr.personId).getString("personName"));
    }

    /** Opens the pack's member popup and taps the given members' photos. */
    private static void choose(SigningActivity signing, int pack, int... members) {
        // The members arrive after the packs, and the popup lists those already there.
        idleUntil(() -> !((List<?>) ReflectionHelpers.getField(signing, "personnelList")).isEmpty());
        // sxtp_tv on the pack's row opens the popup, taken as the application's latest; its grid
        // must show all three members before any tap.
        row(signing, R.id.qyfwb_lv, pack).findViewById(R.id.sxtp_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.grid);
        idleUntil(() -> grid.getChildCount() == 3);
        for (int m : members) {
            grid.getChildAt(m).findViewById(R.id.rytx_iv).performClick();
        }
        // Dismissing and idling lets the screen apply the choices before the caller reads totals
        // or names.
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consultationListsTheTeamAndOpensTheChatWithADoctor() {
        FamilyDoctorHomeActivity home = signedHome();
        click(home, R.id.jkzx_lv);
        HealthConsultationActivity doctors = follow(home);
        // Waits for the second row so both team doctors are laid out before texts are read.
        row(doctors, R.id.jkzx_lv, 1);
        assertTrue(texts(doctors).containsAll(Arrays.asList("团队医生", "王明", "主任医师/全科医生", "擅长:高血压、糖尿病",
                "赵芳", "主管护师", "擅长:暂无")));
        // The first doctor's jkzx_iv starts the chat with that doctor's chat user name and real
        // name as extras.
        row(doctors, R.id.jkzx_lv, 0).findViewById(R.id.jkzx_iv).performClick();
        Intent chat = shadowOf(doctors).getNextStartedActivity();
        assertEquals(CustomChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc_wangming", chat.getStringExtra("userId"));
        assertEquals("王明", chat.getStringExtra("realname"));
    }

    @Test
    public void evaluationChecksStarsAndTextThenHistoryShowsIt() {
        FamilyDoctorHomeActivity home = signedHome();
        click(home, R.id.pjfw_ll);
        EvaluationServiceActivity pending = follow(home);
        View service = row(pending, R.id.pjfw_lv, 0);
        assertTrue(texts(pending).containsAll(Arrays.asList("王明", "服务内容：慢病服务包", "服务方式：上门随访", "服务日期：2024-03-02")));
        // tz_tv opens the row's evaluation form; the row is fetched again after idling rather than
        // reusing the old view.
        service.findViewById(R.id.tz_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View open = row(pending, R.id.pjfw_lv, 0);
        // Checks run in order: stars first, then text, each answered with a local toast.
        open.findViewById(R.id.qdpj_tv).performClick();
        assertEquals("请先选择星级！", toast());
        ((RatingBar) open.findViewById(R.id.xjpj_rb)).setRating(3);
        open.findViewById(R.id.qdpj_tv).performClick();
        assertEquals("请输入评价内容！", toast());
        ((EditText) open.findViewById(R.id.pjnr_et)).setText("医生很耐心");
        open.findViewById(R.id.qdpj_tv).performClick();
        // On success the empty view shows and the list has no rows left.
        idleUntil(() -> pending.findViewById(R.id.zwsj_ll).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("评价成功！"));
        assertEquals("0", find("fdServices", "id", "s1").getString("grade"));
        assertEquals(0, ((AbsListView) pending.findViewById(R.id.pjfw_lv)).getAdapter().getCount());

        click(pending, R.id.iv_common_other);
        HistoricalEvaluationActivity history = follow(pending);
        View second = row(history, R.id.lspj_ml, 1);
        assertTrue(texts(history).containsAll(Arrays.asList("历史评价", "医生很耐心", "讲解清楚", "已评价")));
        // History shows this evaluation's three stars on row 0 and an earlier two-star evaluation
        // on row 1.
        assertEquals(3f, ((RatingBar) row(history, R.id.lspj_ml, 0).findViewById(R.id.xjpj_rb)).getRating(), 0);
        assertEquals(2f, ((RatingBar) second.findViewById(R.id.xjpj_rb)).getRating(), 0);
    }

    @Test
    public void noticesListAndMedicineNoticeIsSignedFor() {
        FamilyDoctorHomeActivity home = home().get();
        click(home, R.id.sqtz_ll);
        ActivityNotice notices = follow(home);
        row(notices, R.id.sqtz_lv, 1);
        List<String> shown = texts(notices);
        // The notices keep the backend's order, and each notice's body text shows in the list.
        assertTrue(shown.indexOf("流感疫苗开始接种") < shown.indexOf("周六社区义诊"));
        assertTrue(shown.contains("60岁以上老人可免费接种。"));

        click(home, R.id.lytz_ll);
        ActivityCollarMedicineNotice medicine = follow(home);
        row(medicine, R.id.sqtz_lv, 1);
        assertTrue(texts(medicine).containsAll(Arrays.asList("领药通知", "降压药已到", "签收", "胰岛素已领取", "已签收")));
        // Signing for the first medicine notice sets isAnswer to "1" in the backend and removes
        // its sign-for button text from the screen.
        row(medicine, R.id.sqtz_lv, 0).findViewById(R.id.sd_tv).performClick();
        idleUntil(() -> "1".equals(find("fdMedicineNotices", "id", "m1").getString("isAnswer"))
                && !texts(medicine).contains("签收"));
        assertEquals("签收成功", toast());
    }

    @Test
    public void myFamilyDoctorShowsTeamPackageAndRecordsThenAPersonsPacks() {
        // Opened through the module name, as the page bridge does.
        MyFamilyDoctorActivity mine = openAppModule("MyFamilyDoctor");
        row(mine, R.id.fwjl_mlv, 1);
        assertTrue(texts(mine).containsAll(Arrays.asList("王明团队", "成员2人", "签约启日：2024-01-10", "签约止日：2025-01-10",
                "已支付", "张三", "张建国", "待评价", "已完成")));
        AbsListView persons = mine.findViewById(R.id.qyrxq_mlv);
        persons.performItemClick(row(mine, R.id.qyrxq_mlv, 0), 0, 0);
        ServicePackActivity packs = follow(mine);
        ExpandableListView groups = packs.findViewById(R.id.fwbxq_lv);
        // Two pack groups; clicking group 1 at flat position 1 shows its items.
        idleUntil(() -> groups.getChildCount() == 2);
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        idleUntil(() -> texts(packs).contains("健康体检一次"));
        assertTrue(texts(packs).containsAll(Arrays.asList("服务包", "张三", "王明团队", "基础服务包", "慢病服务包", "每年4次慢病随访")));
    }

    /** Whether the loading dialog that a screen showed last is still up. */
    private static boolean loading() {
        // Reads whichever dialog was shown last, so this is true only while that one is up.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** A finger's quick tap on a row of a list. */
    private static void tap(AbsListView list, View row) {
        // Taps the row's centre in list coordinates, DOWN then UP 20 ms apart, so the list's own
        // touch handling decides the click instead of performItemClick.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void signedHomeWithoutPacksRefusesEvaluation() {
        // Agreement a1 keeps its signing but has no packs, which must count as unsigned for
        // evaluation.
        find("fdAgreements", "id", "a1").getJSONArray("packs").clear();
        FamilyDoctorHomeActivity home = home().get();
        // Waits for loading to end so the click meets the loaded state.
        idleUntil(() -> !loading());
        click(home, R.id.pjfw_ll);
        assertEquals("签约完成后才能评价！", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rowsMayBeTappedWhileANewSearchRuns() {
        // For both search screens, a row from the first load is tapped right after a new search
        // starts; the search must still end with only the matching result.
        for (Class<? extends Activity> screen : Arrays.asList(SelectMedicalInstitutionActivity.class, CommunityChoiceActivity.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            AbsListView list = a.findViewById(R.id.rzjl_lv);
            View third = row(a, R.id.rzjl_lv, 2);
            ((EditText) a.findViewById(R.id.query_key)).setText("海淀");
            click(a, R.id.query);
            tap(list, third);
            idleUntil(() -> list.getAdapter().getCount() == 1 && texts(a).contains("海淀社区卫生服务中心")
                    && !texts(a).contains("朝阳社区卫生服务中心"));
        }
    }

    @Test
    public void teamThatFailsToLoadSaysSoAndItsTabsKeepTheScreen() {
        // With no teams the load fails with a toast and the loading dialog must close; switching
        // tabs afterwards must not finish the screen.
        backend.state().getJSONArray("fdTeams").clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDoctorActivity.class).putExtra("id", "t1");
        TeamDoctorActivity team = Robolectric.buildActivity(TeamDoctorActivity.class, intent).setup().get();
        click(team, R.id.shanchang_tv);
        idleUntil(() -> "团队不存在".equals(toast()) && !loading());
        click(team, R.id.tdjj_tv);
        assertFalse(team.isFinishing());
    }

    @Test
    public void unsignedConsultationAndMyFamilyDoctorSayWhyAndStopLoading() {
        unsigned();
        Robolectric.buildActivity(HealthConsultationActivity.class).setup();
        // Each screen must show the refusal and close its loading dialog; reset clears the first
        // toast so the second wait needs a new one.
        idleUntil(() -> "尚未签约".equals(toast()) && !loading());
        ShadowToast.reset();
        openAppModule("MyFamilyDoctor");
        idleUntil(() -> "尚未签约".equals(toast()) && !loading());
    }

    @Test
    public void packsOfAPersonNoLongerSignedSayWhyAndStopLoading() {
        MyFamilyDoctorActivity mine = openAppModule("MyFamilyDoctor");
        AbsListView persons = mine.findViewById(R.id.qyrxq_mlv);
        // The row is laid out first, then the backend moves that person to agreement a9, which
        // does not exist, so opening the packs fails with a toast.
        View first = row(mine, R.id.qyrxq_mlv, 0);
        find("fdPersons", "personId", "p1").put("agreeId", "a9");
        persons.performItemClick(first, 0, 0);
        follow(mine);
        idleUntil(() -> "签约人不存在".equals(toast()) && !loading());
    }

    @Test
    public void nextServiceIsEvaluatedOnItsOwnAndARefusalIsShown() {
        // A second ungraded service s3 for person p1, so two services are pending.
        backend.state().getJSONArray("fdServices").add(new JSONObject().fluentPut("id", "s3").fluentPut("personId", "p1")
                .fluentPut("pgeId", "k1").fluentPut("doctorId", "d2").fluentPut("service", "").fluentPut("serviceResult", "电话随访"));
        FamilyDoctorHomeActivity home = signedHome();
        click(home, R.id.pjfw_ll);
        EvaluationServiceActivity pending = follow(home);
        row(pending, R.id.pjfw_lv, 1);
        row(pending, R.id.pjfw_lv, 0).findViewById(R.id.tz_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View open = row(pending, R.id.pjfw_lv, 0);
        ((RatingBar) open.findViewById(R.id.xjpj_rb)).setRating(3);
        ((EditText) open.findViewById(R.id.pjnr_et)).setText("医生很耐心");
        open.findViewById(R.id.qdpj_tv).performClick();
        AbsListView list = pending.findViewById(R.id.pjfw_lv);
        // After the first evaluation one row is left, the next service, whose form must start with
        // no stars and without the first service's date.
        idleUntil(() -> list.getAdapter().getCount() == 1 && !loading());

        View next = row(pending, R.id.pjfw_lv, 0);
        assertTrue(texts(pending).contains("服务内容：基础服务包"));
        assertFalse(texts(pending).contains("服务日期：2024-03-02"));
        assertEquals(0f, ((RatingBar) next.findViewById(R.id.xjpj_rb)).getRating(), 0);
        next.findViewById(R.id.tz_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is fetched again because opening the form rebuilt it.
        next = row(pending, R.id.pjfw_lv, 0);
        ((EditText) next.findViewById(R.id.pjnr_et)).setText("电话里讲得清楚");
        next.findViewById(R.id.qdpj_tv).performClick();
        assertEquals("请先选择星级！", toast());

        // s3 is graded in the backend behind the screen, so the server must refuse the submission
        // and keep its grade "2".
        find("fdServices", "id", "s3").put("grade", "2");
        ((RatingBar) next.findViewById(R.id.xjpj_rb)).setRating(2);
        next.findViewById(R.id.qdpj_tv).performClick();
        idleUntil(() -> "该服务不能评价".equals(toast()) && !loading());
        assertEquals("2", find("fdServices", "id", "s3").getString("grade"));
    }
}
