/*
 * Mutable static strings hold the currently selected community institution, its team and the
 * signed doctor. Each starts empty, and any code can read or overwrite it.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

public class DoctorConst {
    //社区机构
    public static String SELECT_ORG_ID="";
    public static String SELECT_ORG_NAME="";
    //社区班组
    public static String SELECT_ORG_TEAMS_ID="";
    public static String SELECT_ORG_TEAMS_NAME="";
    //签约医生
    public static String SELECT_TEAM_DOCTOR_NAME="";
    public static String SELECT_TEAM_DOCTOR_ID="";
}
