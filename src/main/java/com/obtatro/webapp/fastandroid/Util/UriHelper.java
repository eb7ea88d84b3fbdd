/*
 * Central table of the app's network addresses. Four base addresses and several image and status
 * hosts are read once from JVM system properties, with built-in defaults when a property is unset;
 * the rest are endpoint paths. Paths written as bare literals carry no host and must be joined to
 * a base by whoever uses them. Constants built with getService_Uri() already hold the service base
 * as it stood when the class was initialised. All fields are static and set in textual order
 * during class initialisation, so a base must be declared above any constant that concatenates it.
 * Trailing '?', '=' and %s markers show where callers append query text or format arguments.
 */
package com.obtatro.webapp.fastandroid.Util;

@SuppressWarnings("ALL")
public final class UriHelper {

    /**
     * Read once from the baseHTML property when the class initialises. It is not final, so it can
     * be reassigned later, but no constant in this class is derived from it.
     */
    public static String baseHTML = System.getProperty("baseHTML", "http://203.0.113.1:1283/people/");
    /**
     * Service base, taken from the baseUrl property at class initialisation. Starting the JVM with
     * that property set replaces the default before any derived constant below is built; setting
     * it after the class loads has no effect. Reassigning the field changes what getService_Uri()
     * returns, but constants already concatenated keep the old base. The default ends with a
     * slash, so relative paths are appended without adding one.
     */
    public static String baseUrl = System.getProperty("baseUrl", "http://203.0.113.1:1281/");
    /**
     * Login base, returned by getLoginUri(). No constant in this class concatenates it, so
     * reassigning it affects only later calls to that getter.
     */
    public static String baseLoginUrl = System.getProperty("baseLoginUrl", "http://203.0.113.1:1282/");
    /**
     * Default uses the wss scheme, so this is a WebSocket address rather than an HTTP base;
     * getWSURL() returns it as is.
     */
    public static String baseWSUrl = System.getProperty("baseWSUrl", "wss://203.0.113.2:9099/chat");

    /**
     * Final and read once, so an override must be set before class load. It ends in the same API
     * path as userStatusUrl, but each is overridden separately through its own property name.
     */
    public static final String xmsz = System.getProperty("xmsz", "http://203.0.113.4:8081/jtys/a/api/sysuser/getUserStatus"); //接口地址
    /**
     * The image hosts here are bare origins without a trailing slash, unlike baseUrl. A caller
     * joining a path to them must supply the separator.
     */
    public static final String photo = System.getProperty("photo", "http://203.0.113.3:9015");
    public static final String imgUrl = System.getProperty("imgUrl", "http://203.0.113.10:9015");
    public static final String userImgUrl = System.getProperty("userImgUrl", "http://203.0.113.1:9015");
    public static final String targetImgUrl = System.getProperty("targetImgUrl", "http://203.0.113.2:9001/health_app_v2_0.1");
    public static final String lanImgUrl = System.getProperty("lanImgUrl", "http://192.168.0.9:8092/health_app_v2_0.1");
    public static final String userStatusUrl = System.getProperty("userStatusUrl", "http://203.0.113.20:8081/jtys/a/api/sysuser/getUserStatus");
    public static final String verifyPicUrl = System.getProperty("verifyPicUrl", "http://pic29.nipic.com/20130604/12772117_145358698149_2.jpg");
    /**
     * Both test bases end with a slash, like baseUrl, so relative paths can be appended directly.
     */
    public static final String testWebUrl = System.getProperty("testWebUrl", "http://192.168.3.59:8020/");
    public static final String testWeb2Url = System.getProperty("testWeb2Url", "http://192.168.3.59:8090/");

    /**
     * Returns whatever baseUrl holds at the moment of the call. The static initialisers below call
     * it during class initialisation, which works only because baseUrl is declared above them. If
     * baseUrl were moved below, they would see null, and string concatenation would yield paths
     * starting with the text "null".
     */
    public static String getService_Uri() {
        return baseUrl;
    }

    /**
     * Returns the current baseLoginUrl, so a runtime reassignment is visible here.
     */
    public static String getLoginUri() {
        return baseLoginUrl;
    }

    /**
     * Returns the current baseWSUrl on every call.
     */
    public static String getWSURL() {
        return baseWSUrl;
    }

    /**
     * Frozen at class initialisation as base plus path, with %s in the query.
     * String.format(DownLoadApp, url) fills app_url without encoding it, so a value containing '&'
     * or '?' must be encoded by the caller first.
     */
    public static final String DownLoadApp = getService_Uri() + "webUpload/dwonloadApp?app_url=%s";
    //包含版本更新信息
    public static final String getApp = getService_Uri() + "webAppcommonality/getAppInfo";
    ////////////////////////////////--我的--/////////////////////////////
    //获取用户详情
    public static final String getInformation = "webApplogOrRegister/userInformation";
    //接口名注册
    public static final String getmessage = "webApplogOrRegister/sendSMS";
    //注册获取验证码
    public static final String registrationverification = "webApplogOrRegister/checkPhoneNumber";
    //注册
    public static final String register = "webApplogOrRegister/registerApp";
    /**
     * Kept as a separate constant from registerApp below.
     */
    public static final String registerOtherApp = "";
    /**
     * Differs from register only by the slash after webApp, so the two reach different server
     * paths. Literal-only static final Strings like this are compile-time constants that javac
     * inlines into callers, so changing one means recompiling the code that uses it.
     */
    public static final String registerApp = "webApp/logOrRegister/registerApp";
    //移动端用户查询个人信息
    public static final String queryPersonInfo = "webApp/userfunction/queryPersonInfo";
    //我的数据更新
    public static final String savePersonalInfo = "webAppuserfunctioninface/savePersonalInfo";
    /**
     * Relative path; it needs a base prefix before it can be requested.
     */
    public static final String GetVisitRecord = "webAppPS/queryTreatmentInfo";
    ////////////////////////////////--首页--/////////////////////////////
    //获取轮播
    public static final String GetBanner = "webApp/commonality/getBanner";
    //移动端人体部位列表查询
    public static final String getParts = "webGuidance/getParts";

    /////////////////////////////诊断设置///////////////////////////////
    public static final String AddRegistered = "webApp/diagnosis/addDiagnosisUser";
    /**
     * The diagnosis group keeps the "Regisstered" spelling in its names; each maps to a different
     * action under webApp/diagnosis.
     */
    public static final String QueryRegisstered = "webApp/diagnosis/queryDiagnosisByYyuser";
    public static final String QueryRegissteredDetail = "webApp/diagnosis/queryDiagnosisById";
    public static final String ModifyRegisstered = "webApp/diagnosis/updateDiagnosisUserInfo";
    public static final String DeleteRegisstered = "webApp/diagnosis/delDiagnosisUser";

    /**
     * Same list path as GetTestReportList; the check and test flows differ only in their detail
     * endpoints.
     */
    public static final String GetCheckReportList = "webAppPS/queryExamImageRepList";
    public static final String GetCheckReportDetail = "webAppPS/queryExamImageRepDetail";

    /**
     * Identical to GetCheckReportList. Its detail counterpart, queryExamDetail, differs from
     * queryExamImageRepDetail.
     */
    public static final String GetTestReportList = "webAppPS/queryExamImageRepList";
    public static final String GetTestReportDetail = "webAppPS/queryExamDetail";
    /**
     * In-hospital visit detail, alongside the outpatient variant GetClinicVisitDetail further
     * down.
     */
    public static final String GetInHosVisitDetail = "webAppPS/queryHospitalInfo";

    //移动端获取消息中心列表
    public static final String GetMessageList = "webApp/messageCenter/getMsgListPage";
    /**
     * Relative path, like the rest of this block.
     */
    public static final String getBodyExamList = "webAppPS/queryHealthCheckList";
    ////////////////////////////////--修改密码--/////////////////////////////
    //    修改密码
    public static final String updatePwd = "webAppuserfunctioninface/updatePwd";
    /**
     * Pairs with GetMessageList: the list call comes first, then this one fetches a single
     * message.
     */
    public static final String GetMessageDetail = "webApp/messageCenter/getMsg";
    //用户反馈
    public static final String submitFeedback = "webAppcommonality/saveOpinion";
    /**
     * Ends with '?', so query parameters are appended with no separator. For example, adding "a=1"
     * gives "index.html?a=1".
     */
    public static final String HTML_index = "index.html?";//根据页面来定
    public static final String HTML_buyAssistant = "seeDoctor/buyAssistant.html";//购买助理页
    /**
     * Ends with "code=", so the caller appends the assistant code directly. For example, code A1
     * gives "seeDoctor/buyAssistantDetail.html?code=A1".
     */
    public static final String HTML_buyAssistantDetail = "seeDoctor/buyAssistantDetail.html?code=";//助理详情页
    /**
     * The "2" suffix marks a separate server path from queryPersonInfo above, not an alias of it.
     */
    public static final String getPersonInfo = "webAppPS/queryPersonInfo2";
    public static final String getMyPayOrders = "webPay/getMyPayOrders";
    /**
     * Looks up an appointment by order number, the key returned by the appointment flow.
     */
    public static final String getRegistrationDetail = "webAppAR/queryAppointmentByOrderNo";
    ////////////////////////////////--挂号--/////////////////////////////
    public static final String ChooseTime = "webApp/makeAnAppointment/queryDoctorweekScheduling?";
    /**
     * Ends with '?' for appended query parameters, like ChooseTime above.
     */
    public static final String RegisteredSuccess = "webApp/makeAnAppointment/addAppointmentSuccess?";
    //    评价
    public static final String queryEvaluationList = "webApp/makeAnAppointment/queryEvaluationList";

    /////////////////////////////////////////////新挂号接口/////////////////////////////////
    public static final String getDocEvaluations = "webAppAR/queryEvaluateDoctor";
    /**
     * Fetches areas by parent code. Repeated calls with each returned code walk down the area
     * hierarchy.
     */
    public static final String GetProvinceList = "webAppcommonality/queryAreaByPCode";
    public static final String QUERYHOSPITALINFO = "webAppAR/queryHospital";
    /**
     * Generic dictionary query, used here for hospital levels.
     */
    public static final String dict_hospital_level = "webAppAR/queryDict";
    public static final String getHospitalDetail = "webAppAR/queryHospitalByHospitalcode";
    public static final String getHospitalEvaluations = "webAppAR/queryEvaluateHospital";
    public static final String QUERYDEPARTMENTINFO = "webAppAR/queryDepartmentByHospital";
    public static final String getHotDept = "webAppAR/queryHotDepartmentByHospital";
    public static final String QUERYDOCTORINFO = "webAppAR/queryDaySchedulingDoctor";
    public static final String getDoctorDetail = "webAppAR/queryDoctorByCode";
    public static final String getDoctorSchedule = "webAppAR/queryDoctorDayScheduling";
    public static final String getMyappointments = "webAppAR/queryAponitmentByCardno";
    /**
     * Creates an appointment; the order-number lookups nearby use its result as their key.
     */
    public static final String newOrderNum = "webAppAR/addAppointment";
    public static final String getEvaluationDetail = "webAppAR/queryEvaluateByOrderNo";
    public static final String getOrderPayWay = "webPay/getPayWay";
    public static final String getOrderType = "webPay/getOrderType";
    public static final String submitEvaluation = "webAppAR/addEvaluateByOrderNo";
    /**
     * One call both cancels the appointment and refunds it.
     */
    public static final String CANCELMYREGISTRATIONUri = "webAppAR/cancelApointmentAndRefund";
    /**
     * Unlike its relative neighbours, this is already absolute, built from the service base frozen
     * at class initialisation.
     */
    public static final String getImageCode = getService_Uri() + "webAppcommonality/getValidationImg";
    /**
     * Same path as getmessage, which also sends an SMS.
     */
    public static final String getMsgCode = "webApplogOrRegister/sendSMS";
    /**
     * Password reset through the register controller; it is separate from updatePwd, which changes
     * a known password.
     */
    public static final String findPwd = "webApplogOrRegister/resetPwd";

    public static final String GetBaseData = "webGetBaseData/getCarDataBase";

    public static final String GetClinicVisitDetail = "webAppPS/queryOutpatientInfo";
    /**
     * Relative page path ending in '?'. By contrast, h5HealthDocument further down is already
     * prefixed with the service base.
     */
    public static final String h5OnlineOutpatient = "res/zsapp/pages/vedioOutpatient.html?";

    /**
     * Trailing '?' and a webApp/ prefix set it apart from diabetesList, which uses webAppPS/ and
     * no query marker.
     */
    public static final String Diabetes = "webApp/queryDiabetesFollowList?";
    public static final String GetAppColonyList = "webApp/getAppCluster";
    public static final String GetHealthMissionList = "webApp/getHealthEducation";
    /**
     * The upper-case HYPERTENT* paths end in '?' and live under webApp/. The hypertens* constants
     * further down target webAppPS/ paths with a "2" suffix.
     */
    public static final String HYPERTENTFOLLOW = "webApp/queryHypertenFollowList?";
    public static final String HYPERTENTFOLLOWDETAIL = "webApp/queryHypertenFollowDetail?";
    public static final String HYPERTENTFOLLOWDRUG = "webApp/queryHypertenFollowDrugDetail?";
    /**
     * Relative login path. Nothing here joins it to baseLoginUrl or baseUrl, so the choice of base
     * rests with the caller.
     */
    public static final String LoginUri = "webApplogOrRegister/appLogin";
    public static final String addFriend = "webAppUserFriend/addForApp";
    public static final String addHealthCard = "webAppelectronichealthcard/addEleCard";
    public static final String addOrderInfo = "webOnlineTreatment/addAppointment";
    public static final String afterOrder = "webPay/afterOrder";
    public static final String bindHealthCard = "webAppelectronichealthcard/bindEleCardInfo";
    public static final String bindHospital = "webInVisting/binReciveRemindInfo";
    /**
     * The path text is "buidOrder" as written, so it must match the server exactly.
     */
    public static final String buildOrder = "webPay/buidOrder";
    public static final String cancelMyInfoChannel = "webAppbasisfunction/updateHInformationChannelDel";
    public static final String checkHealthCardCollect = "webAppelectronichealthcard/barcodeIsExist";
    public static final String checkIDCardCollect = "webAppelectronichealthcard/cardIsExist";
    public static final String childFollowList = "webAppPS/queryBabyFollowDesc";
    public static final String contractedservicepackage = "webAppFDU/myServicePkg";
    public static final String deleteFriend = "webAppUserFriend/deleForApp";
    /**
     * Diabetes detail and drug use the "2" variants under webAppPS/.
     */
    public static final String diabetesDetail = "webAppPS/queryDiabetesFollowDetail2";
    public static final String diabetesDrug = "webAppPS/queryDiabetesFollowDrugDetail2";
    public static final String diabetesList = "webAppPS/queryDiabetesFollowList";
    public static final String followDescripte = "webAppPS/getFollowUp";
    public static final String getAllInfoChannel = "webAppbasisfunction/queryHInformationChannelList";
    public static final String getApplyList = "webOnlineTreatment/listRecord";
    public static final String getBillInfo = "webInVisting/vistBillInfo";
    public static final String getCompanyIntroduce = "webAppcommonality/getIntroduce";
    public static final String getDefaultForOnline = "webOnlineTreatment/getDictOrder";
    public static final String getDepartForOnline = "webOnlineTreatment/getDeptList";
    public static final String getDiagnosReport = "webInVisting/getDiagnosticReport";
    public static final String getDoctorForOnline = "webOnlineTreatment/getDocList";
    public static final String getEncyclopediaDetail = "webApp/getWikiById";
    public static final String getEncyclopediaList = "webApp/getHealthWiki";
    public static final String getEncyclopediaTag = "webApp/commonality/getKeyWorld";
    public static final String getFriedsAndFamily = "webInVisting/getFriedsAndFamily";
    /**
     * Same server path as getFamilyPersonnel, which is stored already prefixed with the service
     * base.
     */
    public static final String getHealthCardList = "webAppelectronichealthcard/getEleCards";
    public static final String getHealthShanXiUrl = "webApp/getHealthShanXiUrl";
    public static final String getHotInfoWords = "webAppbasisfunction/queryHInformationKeywords";
    public static final String getInHospitalInfo = "webInVisting/getVistInfo";
    public static final String getInfoDetail = "webAppbasisfunction/queryAppInformationDetailed";
    public static final String getInfoList = "webAppbasisfunction/queryAppInformationList";
    public static final String getInjectCardInfo = "webAppPS/queryInoculatePartDetailList";
    public static final String getInjectInfo = "webAppPS/queryInoculatePersonalInfo";
    public static final String getInspectionHx = "webInVisting/getInspectionHxResult";
    public static final String getInspectionSb = "webInVisting/getInspectionSbResult";
    public static final String getMyInfoChannel = "webAppbasisfunction/queryHInformationChannelSelfList";
    public static final String getOnlineOPDoctorDetail = "webOnlineTreatment/getDoc";
    public static final String getOnlineOPDoctorEva = "webOnlineTreatment/getComments";
    public static final String getOnlineOPOrderTime = "webOnlineTreatment/getVisitingTime";
    public static final String getOutpatientPaid = "webInVisting/outpatientHasBePay";
    public static final String getOutpatientUnpaid = "webInVisting/outpatientToBePay";
    public static final String getPaindRecord = "webInVisting/vistHasBenPayed";
    public static final String getPatientByEM = "userHxInformation/getUseInfoByHx";
    /**
     * Obtains a trade number under webApp/appPay, apart from the webPay order endpoints.
     */
    public static final String getPayOrder = "webApp/appPay/addtradeno";
    public static final String getPrescriptionSheet = "webInVisting/getPrescriptionInfo";
    public static final String getRecommendDetail = "webApp/basisfunction/queryHomeWikiById";
    public static final String getRecommendList = "webApp/basisfunction/queryHomeWikiList";
    public static final String getServiceForOnline = "webOnlineTreatment/getDictService";
    public static final String getSymptomByBody = "webGuidance/getSymptomByBody";
    public static final String getTransDetail = "webApppayinface/appPayRecordDetail";
    public static final String getTransList = "webApppayinface/appPayRecordList";
    public static final String getVersion = "webAppcommonality/getAppVersion";
    /**
     * Pairs with hypertensionList: list first, then detail and drug by record.
     */
    public static final String hypertensDetail = "webAppPS/queryHypertenFollowDetail2";
    public static final String hypertensDrug = "webAppPS/queryHypertenFollowDrugDetail2";
    public static final String hypertensionList = "webAppPS/queryHypertenFollowList";
    public static final String isBindHolder = "webAppelectronichealthcard/holderIsSet";
    /**
     * Same path as registrationverification; both check whether a phone number is registered.
     */
    public static final String isRegisterApp = "webApplogOrRegister/checkPhoneNumber";
    public static final String listHospital = "webInVisting/listHostpital";
    public static final String maternalList = "webAppPS/queryBornBeforeFollow";
    public static final String mentalDisorderDetail = "webAppPS/queryMentalPatientFollowDetail";
    public static final String mentalDisorderList = "webAppPS/queryMentalPatientFollowList";
    public static final String mentalDisorderPersonInfo = "webAppPS/queryMentalPatientPersonalInfo";
    /**
     * Sends the SMS for registering a health card through the family-member controller.
     */
    public static final String message = "webFamilyMember/registHCardSMS";
    public static final String modifyHealthCard = "webAppelectronichealthcard/modifyEleCardInfo";
    public static final String myFriendList = "webAppUserFriend/ListForApp";
    public static final String myservicepackagedetails = "webAppFDU/personAgreementInfo";
    public static final String myteamdoctor = "webAppFDU/myDocTeamInfo2";
    public static final String newMyInfoChannel = "webAppbasisfunction/updateHInformationChannelAdd";
    public static final String payRequest = "webAppRequestNote/payRequest";
    public static final String paySuccess = "webAppRequestNote/paySuccess";
    public static final String paymentJudgement = "webInVisting/paymentJudgement";
    public static final String phyPayNotice = "webAppPhyExa/savePayResult";
    /**
     * Refund is keyed by order id, unlike the appointment cancel-and-refund call above.
     */
    public static final String refundOrder = "webPay/refundByOrderId";
    public static final String registJPushAlias = "webApplogOrRegister/registjdpush";
    public static final String removeHealthCard = "webAppelectronichealthcard/removeEleCard";
    public static final String servicerecord = "webAppFDU/serviceMList";
    public static final String udateHeader = "webApp/commonality/updateUserHead";
    public static final String updateOrderPayState = "webPay/updateOrderPayState";
    /**
     * Relative upload path; udateHeader above covers the user's head image specifically.
     */
    public static final String uploadImg = "webApp/commonality/uploadImg";

    /**
     * Absolute and ending in '?', so the next constant appends its parameters directly.
     */
    public static final String downloadImg = getService_Uri() + "webAppcommonality/dwonloadImg?";
    /**
     * Must stay below downloadImg. A qualified forward reference compiles, but it would read null
     * and produce a value beginning "nullsavePath". For example, imgName a.png gives the base plus
     * "webAppcommonality/dwonloadImg?savePath=user_head_img&imgName=a.png".
     */
    public static final String downloadUserHeadImg = UriHelper.downloadImg + "savePath=user_head_img&imgName=";
    /**
     * savePath is fixed; String.format fills %s with the logo's image name.
     */
    public static final String GetAppColonyLogo = getService_Uri()
            + "webUpload/dwonloadImg?imgName=%s&savePath=app_logo";
    /**
     * Full page address ending in '?', ready for appended query parameters.
     */
    public static final String h5HealthDocument = getService_Uri()
            + "res/Healthfiles/pages/PublicHealthInformation.html?";
    /**
     * Built like h5HealthDocument: service base plus page path plus '?'.
     */
    public static final String h5SOSNotes = getService_Uri() + "res/aid/pages/aid.html?";
    /**
     * Same pattern: a page under the service base with a trailing '?'.
     */
    public static final String autoservice = getService_Uri() + "zhizhufuwu/index.html?";
    /**
     * From here to the end, every address is absolute and fixed at class initialisation.
     * Reassigning baseUrl later does not change them.
     */
    public static final String selectMedicalInstitution = getService_Uri() + "webAppFDU/queryOfficeByOfficeName";
    public static final String InstitutionTeams = getService_Uri() + "webAppFDU/teamList";
    public static final String TeamsDoctor = getService_Uri() + "webAppFDU/teamInfo";
    public static final String ServicePack = getService_Uri() + "webAppFDU/pkgmList";
    /**
     * Same path as getHealthCardList, stored here with the base already attached.
     */
    public static final String getFamilyPersonnel = getService_Uri() + "webAppelectronichealthcard/getEleCards";
    public static final String applySigning = getService_Uri() + "webAppFDU/saveAgreement";
    public static final String homedetailsshow = getService_Uri() + "webAppFDU/indexShow";
    public static final String signingstate = getService_Uri() + "webAppFDU/agreestatusbyfamliyid";
    public static final String evaluationservice = getService_Uri() + "webAppFDU/serviceMListNoComment";
    public static final String alreadyevaluationservice = getService_Uri() + "webAppFDU/serviceMListHaveComment";
    public static final String evaluationservicesubmit = getService_Uri() + "webAppFDU/serviceEvaluation";
    public static final String healthconsultationdoctor = getService_Uri() + "webAppFDU/myDocTeamInfo";
    public static final String getMsgList = getService_Uri() + "webAppmessageCenter/getMsgList";
    public static final String getUserMsgList = getService_Uri() + "webAppmessageCenter/getUserMsgList";
    public static final String eidtMsgStatus = getService_Uri() + "webAppmessageCenter/eidtMsgStatus";
    public static final String arrangeByDate = getService_Uri() + "webAppFDU/arrangeByDate";
    /**
     * The health-monitoring group shares the webAppHM prefix, covering listing, settings, manual
     * entry, weekly display and deletion.
     */
    public static final String healthmonitoring = getService_Uri() + "webAppHM/queryHMList";
    public static final String selectsetupmonitoring = getService_Uri() + "webAppHM/queryHMPerSettList";
    public static final String sumitdata = getService_Uri() + "webAppHM/saveUserSetting";
    public static final String manualinputsumitdata = getService_Uri() + "webAppHM/saveUserDetil";
    public static final String selectdatadisplay = getService_Uri() + "webAppHM/listLatestWeek";
    public static final String selectdata = getService_Uri() + "webAppHM/listUserDetils";
    public static final String delectdata = getService_Uri() + "webAppHM/delUserDetil";
    /**
     * The identity card is saved either from parsed data here or from an image on the next line.
     */
    public static final String idcadauthentication = getService_Uri() + "webApplogOrRegister/saveIdCard";
    public static final String manualinputauthentication = getService_Uri() + "webApplogOrRegister/saveIdCardImg";
    public static final String getusermes = getService_Uri() + "webApplogOrRegister/getUserMes";
    public static final String permissionconfiguration = getService_Uri() + "webAppcommonality/getAppConfig";
    /**
     * The only endpoint under apiPublic; it fetches a key from the server.
     */
    public static final String getPkey = getService_Uri() + "apiPublic/getPKey";
    /**
     * Health-card lookup and save sit under the register controller. The family-member equivalents
     * follow.
     */
    public static final String verificationcode = getService_Uri() + "webApplogOrRegister/queryHealthCard";
    public static final String smsverification = getService_Uri() + "webApplogOrRegister/saveHeaCard";
    public static final String familysmsverification = getService_Uri() + "webFamilyMember/addPhoneFamily";
    public static final String phoneaddfamily = getService_Uri() + "webFamilyMember/verifySMS";
    public static final String addfamilyverificationcode = getService_Uri() + "webFamilyMember/addHCardFamily";
    public static final String newjudgement = getService_Uri() + "webFamilyMember/addIdCardFamily";
    public static final String getsmsverification = getService_Uri() + "webFamilyMember/sendSMSCode";
    /**
     * The self-query group comes in pairs: a list path, then an "...Id" path for a single record's
     * details.
     */
    public static final String operation = getService_Uri() + "webAppUserOneselfQuery/queryOperation";
    public static final String operationdetails = getService_Uri() + "webAppUserOneselfQuery/queryOperationId";
    public static final String traditionalmedicine = getService_Uri() + "webAppUserOneselfQuery/queryChineseDrug";
    /**
     * Split over two lines, but it is still a single concatenation of base and path.
     */
    public static final String traditionalmedicinedetails = getService_Uri()
            + "webAppUserOneselfQuery/queryChineseDrugId";
    /**
     * Drug list; drugdetails fetches one entry by id.
     */
    public static final String drug = getService_Uri() + "webAppUserOneselfQuery/queryDrug";
    public static final String drugdetails = getService_Uri() + "webAppUserOneselfQuery/queryDrugId";
    /**
     * Illness list and detail close the self-query pairs.
     */
    public static final String disease = getService_Uri() + "webAppUserOneselfQuery/queryIllness";
    public static final String diseasedetails = getService_Uri() + "webAppUserOneselfQuery/queryIllnessId";
}
