/*
 * Plain holder for one user's account, login token, personal details, and department and hospital
 * fields, all kept as public strings.
 */
package com.obtatro.webapp.health.start.pojo;

public class User1 {
    public String user_id;
    public String user_account;
    public String login_token;
    public String sex;
    public String name;
    public String ks_id;
    public String position;
    public String his_id;
    public String hospital_name;
    public String ks;
    public String choscode;
    public String hospital_id;
    public String is_equipment;
}
