/*
 * Drives the health monitoring screens through taps, pickers and touch drags, and checks both what
 * the screens show and what backend.state() holds afterwards. A @Before step fetches the user
 * record over HTTP into CommonField.sysUsr before any screen is built. Each test opens the home
 * grid, then steps into the display, manual input, data management, setup or family-member
 * screens. The tests wait with idleUntil wherever a screen loads asynchronously. Helpers reduce
 * grid cells, chart points and dialogs to plain strings, numbers and calls, so each assertion
 * compares simple values.
 */
package com.obtatro.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.user.User;
import com.obtatro.webapp.health.home.health_monitoring.Activity.DataDisplayActivity;
import com.obtatro.webapp.health.home.health_monitoring.Activity.DataManagementActivity;
import com.obtatro.webapp.health.home.health_monitoring.Activity.HealthMonitoringActivity;
import com.obtatro.webapp.health.home.health_monitoring.Activity.ManualInputActivity;
import com.obtatro.webapp.health.home.health_monitoring.Activity.SetupMonitoringActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Health monitoring: the screens that the H5 bridge's openAppModule "HealthMonitoring" opens. */
public class MonitoringJobsTest extends AppTest {

    /**
     * The id_card expected on a value saved through manual input.
     */
    private static final String CARD = "110101199001011234";

    /**
     * Kept so the setup test can stop the same home activity and restart it later, then watch it
     * reload.
     */
    private ActivityController<HealthMonitoringActivity> homeController;

    /** The logged-in user as login leaves it: the stand-in's user information, with its token. */
    @Before
    public void login() throws Exception {
        // setDoOutput(true) turns the request into a POST; the JSON body asks for user u1001, and
        // the reply's data object is read into a User.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "webApplogOrRegister/userInformation")
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"user_id\":\"u1001\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request; an error status throws IOException here and
        // fails every test before it starts.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        CommonField.sysUsr = JSON.parseObject(body).getJSONObject("data").toJavaObject(User.class);
        // Set after parsing, so it replaces whatever token the reply carried.
        CommonField.sysUsr.token = "t";
    }

    /** Opens the home screen with the Intent that the bridge builds, and waits for its grid. */
    private HealthMonitoringActivity openHome() {
        // setup() runs create, start and resume, so the home screen begins loading at once.
        homeController = Robolectric.buildActivity(HealthMonitoringActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthMonitoringActivity.class)).setup();
        HealthMonitoringActivity home = homeController.get();
        // The grid fills asynchronously, so the helper waits for at least one cell rather than
        // reading the grid straight after setup.
        idleUntil(() -> grid(home).getAdapter().getCount() > 0);
        return home;
    }

    private static GridView grid(HealthMonitoringActivity home) {
        return home.findViewById(R.id.tp_iv);
    }

    /** The texts of each grid cell: name, date, time, then the value and unit or the remark. */
    private static List<String> cells(HealthMonitoringActivity home) {
        GridView g = grid(home);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh cell for each position, so
            // cells that are not laid out on screen can still be read.
            View v = g.getAdapter().getView(i, null, g);
            StringBuilder s = new StringBuilder();
            for (int id : new int[]{R.id.mc_tv, R.id.rq_tv, R.id.sjz_tv, R.id.sz_tv, R.id.dw_tv, R.id.wsjjj_tv}) {
                TextView t = v.findViewById(id);
                // Hidden or empty fields are skipped, so an indicator without a value yields just
                // its name and remark, as in "体重 记录体重，管理身材".
                if (t.getVisibility() == View.VISIBLE && t.getText().length() > 0) {
                    s.append(s.length() == 0 ? "" : " ").append(t.getText());
                }
            }
            out.add(s.toString());
        }
        return out;
    }

    /** Taps the named indicator on the home grid and opens the data screen it starts. */
    private static DataDisplayActivity openIndicator(HealthMonitoringActivity home, String name) {
        GridView g = grid(home);
        int i = 0;
        // A linear scan by prefix; if no cell matches, get(i) throws IndexOutOfBoundsException and
        // the test fails.
        while (!cells(home).get(i).startsWith(name)) {
            i++;
        }
        // A fresh view with position and id both set to i fires the grid's item click listener as
        // a tap would.
        g.performItemClick(g.getAdapter().getView(i, null, g), i, i);
        // The start may be queued after asynchronous work, so the helper waits until an activity
        // start is recorded before following it.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return follow(home);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Float> chart(DataDisplayActivity display) {
        // Reads the chart view's private field "value" by reflection. The result is copied into a
        // LinkedHashMap, a snapshot that keeps the chart's key order and does not change when the
        // view's own map does.
        return new LinkedHashMap<>((Map<String, Float>) ReflectionHelpers.getField(
                display.findViewById(R.id.chartview), "value"));
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so callers pass 5 for May and this call passes
        // 4.
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's date listener and anything it posts before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both now, with no meta state.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // obtain takes the event from a pool, so it goes back once the view has dispatched it.
        e.recycle();
    }

    private JSONArray values() {
        // Reads the live hmValues array on each call, so a count taken before a save can be
        // compared with one taken after it.
        return backend.state().getJSONArray("hmValues");
    }

    @Test
    public void homeShowsChosenIndicatorsWithLatestValuesAndOpensOne() {
        HealthMonitoringActivity home = openHome();
        // Two indicators show their latest value, and the third has no value, so its remark shows
        // instead.
        assertEquals(Arrays.asList("血糖 5/6 1 5.6 mmol/L", "血压 5/6 09:00 125 mmHg", "体重 记录体重，管理身材"),
                cells(home));
        assertTrue(texts(home).containsAll(Arrays.asList("健康监测", "张三")));
        DataDisplayActivity display = openIndicator(home, "血压");
        assertTrue(texts(display).containsAll(Arrays.asList("血压", "2024年05月0609:00", "125", "mmHg", "手动输入")));
    }

    @Test
    public void displayChartsTheLastWeekAndQueriesADateRange() {
        DataDisplayActivity display = openIndicator(openHome(), "血压");
        // The default range ends on the latest value's date and starts seven days earlier:
        // 2024-05-06 minus 7 days is 2024-04-29.
        assertEquals("2024-04-29", text(display, R.id.tv_trans_start));
        assertEquals("2024-05-06", text(display, R.id.tv_trans_end));
        Map<String, Float> week = new LinkedHashMap<>();
        week.put("05-01 08:00", 120f);
        week.put("05-03 08:30", 130f);
        week.put("05-06 09:00", 125f);
        // Only the three blood-pressure values inside that range are charted, keyed by month-day
        // and time.
        assertEquals(week, chart(display));

        display.findViewById(R.id.tv_trans_start).performClick();
        // A start of 2024-05-10 lies after the end of 2024-05-06, so the choice is refused with a
        // toast and the chart keeps the week.
        pickDate(2024, 5, 10);
        assertEquals("起始时间不能大于终止时间", ShadowToast.getTextOfLatestToast());
        assertEquals(week, chart(display));

        display.findViewById(R.id.tv_trans_start).performClick();
        // Moving the start back to 2024-04-15 queries again, and the chart gains the 04-20 value,
        // giving four points in all.
        pickDate(2024, 4, 15);
        idleUntil(() -> chart(display).size() == 4);
        assertEquals(Float.valueOf(118f), chart(display).get("04-20 08:00"));
        assertEquals("2024-04-15", text(display, R.id.tv_trans_start));
    }

    @Test
    public void manualInputRefusesWithoutATimeThenStoresTheRulersValueAndTheDisplayShowsIt() {
        DataDisplayActivity display = openIndicator(openHome(), "血糖");
        display.findViewById(R.id.sdsr_tv).performClick();
        ManualInputActivity input = follow(display);
        int before = values().size();
        // Saving before a time is chosen must show a toast and add nothing to hmValues.
        input.findViewById(R.id.bc_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, values().size());

        input.findViewById(R.id.rq_ll).performClick();
        pickDate(2024, 5, 7);
        input.findViewById(R.id.sj_ll).performClick();
        AlertDialog periods = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the period list is stored as date_value "2", which also appears in the home
        // cell "5/7 2" and the chart key "05-07 2".
        shadowOf(periods).clickOnItem(2);
        periods.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("早餐后", text(input, R.id.sj_tv));
        View ruler = input.findViewById(R.id.ruler_blood_press_high);
        // One ruler tick is 8 dp, so the drag positions below are given in ticks.
        float tick = 8 * input.getResources().getDisplayMetrics().density;
        // Dragging left by 72 ticks (from 100 to 28) raises the value from 0 to 7.2 at 0.1 per
        // tick; the decimal-limits test checks the same rate from 1.1.
        touch(ruler, MotionEvent.ACTION_DOWN, 100 * tick, 10);
        touch(ruler, MotionEvent.ACTION_MOVE, 28 * tick, 10);
        touch(ruler, MotionEvent.ACTION_UP, 28 * tick, 10);
        assertEquals("7.2", text(input, R.id.tv_blood_press_high));

        input.findViewById(R.id.bc_tv).performClick();
        // Saving finishes the input screen, and waiting for that lets the upload and its toast
        // complete.
        idleUntil(input::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The new record sits at the old size, so it was appended exactly once.
        JSONObject stored = values().getJSONObject(before);
        assertEquals(Arrays.asList("u1001", CARD, "00001", "2024-05-07", "2", "7.2"), Arrays.asList(
                stored.getString("user_id"), stored.getString("id_card"), stored.getString("target_code"),
                stored.getString("target_date"), stored.getString("date_value"), stored.getString("numerical")));
        // The input screen hands control back to a home screen, which reloads and shows 5/7 as the
        // latest value.
        HealthMonitoringActivity home = follow(input);
        idleUntil(() -> grid(home).getAdapter().getCount() > 0);
        assertEquals("血糖 5/7 2 7.2 mmol/L", cells(home).get(0));
        DataDisplayActivity again = openIndicator(home, "血糖");
        // Period-based values are charted under "MM-dd period" keys rather than clock times.
        assertEquals(Float.valueOf(7.2f), chart(again).get("05-07 2"));
        assertTrue(texts(again).contains("7.2"));
    }

    @Test
    public void manualInputOfAClockTimeTakesTheTimePickersTime() {
        DataDisplayActivity display = openIndicator(openHome(), "血压");
        display.findViewById(R.id.sdsr_tv).performClick();
        ManualInputActivity input = follow(display);
        // The date defaults to today, and the time field holds eight characters, the length of an
        // HH:mm:ss clock time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(input, R.id.rq_tv));
        assertEquals(8, text(input, R.id.sj_tv).length());
        input.findViewById(R.id.sj_ll).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // After updateTime(7, 45), date_value is stored as 07:45. The value 40 is the ruler's
        // untouched starting value for this indicator.
        picker.updateTime(7, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        input.findViewById(R.id.bc_tv).performClick();
        idleUntil(input::isFinishing);
        JSONObject stored = values().getJSONObject(values().size() - 1);
        assertEquals(Arrays.asList("00002", "07:45", "40"), Arrays.asList(stored.getString("target_code"),
                stored.getString("date_value"), stored.getString("numerical")));
    }

    @Test
    public void manualInputOfAnIndicatorWithDecimalLimitsStartsAtItsLowerLimit() {
        // Rewrites the first indicator's limit text in backend state before the home screen loads,
        // so the ruler takes its range from that text.
        backend.state().getJSONArray("hmIndicators").getJSONObject(0).put("target_data_limit", "下限1.1,上限33.3");
        DataDisplayActivity display = openIndicator(openHome(), "血糖");
        display.findViewById(R.id.sdsr_tv).performClick();
        ManualInputActivity input = follow(display);
        assertEquals("1.1", text(input, R.id.tv_blood_press_high));
        View ruler = input.findViewById(R.id.ruler_blood_press_high);
        float tick = 8 * input.getResources().getDisplayMetrics().density;
        touch(ruler, MotionEvent.ACTION_DOWN, 100 * tick, 10);
        // 61 ticks at 0.1 each raise 1.1 to 7.2.
        touch(ruler, MotionEvent.ACTION_MOVE, 39 * tick, 10);
        touch(ruler, MotionEvent.ACTION_UP, 39 * tick, 10);
        assertEquals("7.2", text(input, R.id.tv_blood_press_high));
    }

    @Test
    public void dataManagementDeletesTheMarkedRows() {
        DataDisplayActivity display = openIndicator(openHome(), "血压");
        display.findViewById(R.id.glsj_tv).performClick();
        DataManagementActivity manage = follow(display);
        AbsListView list = manage.findViewById(R.id.jkjc_lv);
        // The three blood-pressure rows load asynchronously.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        // Deleting with nothing marked must show a toast and change nothing.
        manage.findViewById(R.id.scsj_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择删除的数据！", ShadowToast.getTextOfLatestToast());

        for (int i : new int[]{0, 1, 2}) {
            list.getChildAt(i).findViewById(R.id.xz_iv).performClick();
        }
        // The list redraws its rows, as on scrolling or a refresh; the marks stay, and row 1 is unmarked.
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // Re-measuring and laying out makes the list rebind its rows from the adapter, so the
        // marks only survive if they are held in adapter state rather than in the old row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Tapping row 1 again unmarks it, which leaves rows 0 and 2 for deletion.
        list.getChildAt(1).findViewById(R.id.xz_iv).performClick();
        manage.findViewById(R.id.scsj_tv).performClick();
        idleUntil(manage::isFinishing);
        assertEquals("数据删除成功 ！", ShadowToast.getTextOfLatestToast());
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < values().size(); i++) {
            ids.add(values().getJSONObject(i).getString("id"));
        }
        // Four ids remain, and values of other indicators are untouched.
        assertEquals(Arrays.asList("1", "3", "5", "6"), ids);
        HealthMonitoringActivity home = follow(manage);
        idleUntil(() -> grid(home).getAdapter().getCount() > 0);
        // With the 05-01 and 05-06 rows deleted, the latest blood pressure falls back to 05-03
        // 08:30 130.
        assertEquals("血压 5/3 08:30 130 mmHg", cells(home).get(1));
    }

    @Test
    public void setupKeepsTheChosenIndicatorsInTheirDraggedOrderAndHomeFollows() {
        HealthMonitoringActivity home = openHome();
        home.findViewById(R.id.szjc_ll).performClick();
        // Stops the home screen as leaving it would, so the later restart replays its return path.
        homeController.pause().stop();
        SetupMonitoringActivity setup = follow(home);
        AbsListView drag = setup.findViewById(R.id.dragView);
        idleUntil(() -> drag.getChildCount() == 4);
        // Toggles two marks: the fourth row becomes chosen and the first unchosen, as the saved
        // states below show.
        drag.getChildAt(3).findViewById(R.id.xz_iv).performClick();
        drag.getChildAt(0).findViewById(R.id.xz_iv).performClick();

        View handle = drag.getChildAt(3).findViewById(R.id.td_iv);
        // The handle's centre in list coordinates adds its parent's left offset, because the
        // handle sits inside a row container.
        float x = handle.getLeft() + ((View) handle.getParent()).getLeft() + handle.getWidth() / 2f;
        float from = drag.getChildAt(3).getTop() + handle.getTop() + handle.getHeight() / 2f;
        // Dropping just below the first row's top moves the dragged fourth row to the front.
        float to = drag.getChildAt(0).getTop() + 1;
        touch(drag, MotionEvent.ACTION_DOWN, x, from);
        touch(drag, MotionEvent.ACTION_MOVE, x, to);
        touch(drag, MotionEvent.ACTION_UP, x, to);
        setup.findViewById(R.id.bcsz_tv).performClick();
        idleUntil(setup::isFinishing);

        JSONArray kept = backend.state().getJSONObject("hmSettings").getJSONArray("u1001");
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < kept.size(); i++) {
            JSONObject k = kept.getJSONObject(i);
            saved.add(k.getString("target_code") + " " + k.getIntValue("target_state") + " " + k.getIntValue("target_order"));
        }
        // Each entry is code, state (1 means chosen) and order. The dragged 00005 now comes first,
        // and 00001 stays in the list but unchosen.
        assertEquals(Arrays.asList("00005 1 0", "00001 0 1", "00002 1 2", "00003 1 3"), saved);
        homeController.restart().start().resume();
        // The wait checks both the count and the first cell, because the grid already had three
        // cells before the reload.
        idleUntil(() -> cells(home).size() == 3 && cells(home).get(0).startsWith("心率"));
        assertEquals(Arrays.asList("心率 监测心率了解心脏健康", "血压 5/6 09:00 125 mmHg", "体重 记录体重，管理身材"),
                cells(home));
    }

    @Test
    public void headerSwitchesToAFamilyMemberAndShowsTheirValues() {
        HealthMonitoringActivity home = openHome();
        home.findViewById(R.id.rl_head).performClick();
        // The member popup appears only after its list has loaded.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView members = popup.getContentView().findViewById(R.id.recycler_view);
        View content = popup.getContentView();
        // Laying out the popup content is what makes the RecyclerView create its child rows;
        // without it getChildCount would not reach 3.
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        assertEquals(3, members.getChildCount());
        assertEquals("张建国", ((TextView) members.getChildAt(1).findViewById(R.id.patient_name)).getText().toString());
        members.getChildAt(1).performClick();
        // Picking a member closes the popup at once, while the home screen reloads for that member
        // afterwards.
        assertFalse(popup.isShowing());
        // The wait checks both the weight cell and the member's 142 blood pressure, so it ends
        // only after the member's values are in the grid.
        idleUntil(() -> cells(home).get(2).startsWith("体重") && cells(home).get(1).contains("142"));
        assertTrue(texts(home).containsAll(Arrays.asList("张建国", "父子")));
        assertTrue(text(home, R.id.yrxq_tv).endsWith("岁|13800000002"));
        assertEquals("血压 5/5 07:30 142 mmHg", cells(home).get(1));
        DataDisplayActivity display = openIndicator(home, "血压");
        // The display chart now holds the chosen member's value rather than the logged-in user's.
        assertEquals(Float.valueOf(142f), chart(display).get("05-05 07:30"));
    }
}
