// Stand-in for the EaseUI personal card (com.hyphenate.easeui.pojo): the patient card a chat
// sends as JSON, read back with Gson.
package com.hyphenate.easeui.pojo;

public class EaseChatPersonal {
    private String code;
    private String name;
    private String gender;
    private String age;
    private String symptom;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getSymptom() {
        return symptom;
    }
}
