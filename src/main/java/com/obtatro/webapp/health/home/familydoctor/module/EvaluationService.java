/*
 * Describes one service item offered for evaluation together with the evaluation given to it. It
 * holds ids, grade, comment, the package id and name, the doctor as a ServiceDoctor and a result
 * code. Being Serializable, it can carry these details from a list of services to an evaluation
 * step and back.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/**
 * 功能描述:点击评价服务  传递服务详情
 * 服务评价  评价结果
 */

public class EvaluationService implements Serializable {
    private String id;
    private String service;
    private String evaluationGrade;//评级
    private String evaluationComment;//评定详情
    private String pgeId;//服务包id
    /**
     * Holds a reference to the doctor details object and is null until setUser is called.
     */
    private ServiceDoctor user;//医生详情
    /**
     * The value is a string, so compare it with the text "0", "1" or "2" rather than with numbers.
     */
    private String serviceResult;//评价确定结果（0-满意，1-一般，2-不满意
    /**
     * Starts as false rather than null, so unboxing the result of getShowflg only throws if
     * setShowflg was given null.
     */
    private Boolean showflg=false;
    public String getServicePackageName() {
        return servicePackageName;
    }

    public void setServicePackageName(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    /**
     * Declared after its accessors; field order in the source has no effect on them or on
     * serialization.
     */
    private  String servicePackageName;//评价  服务包名称


    public Boolean getShowflg() {
        return showflg;
    }

    public void setShowflg(Boolean showflg) {
        this.showflg = showflg;
    }

    public String getPgeId() {
        return pgeId;
    }

    public void setPgeId(String pgeId) {
        this.pgeId = pgeId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ServiceDoctor getUser() {
        return user;
    }

    public void setUser(ServiceDoctor user) {
        this.user = user;
    }

    public String getEvaluationGrade() {
        return evaluationGrade;
    }

    public void setEvaluationGrade(String evaluationGrade) {
        this.evaluationGrade = evaluationGrade;
    }

    public String getEvaluationComment() {
        return evaluationComment;
    }

    public void setEvaluationComment(String evaluationComment) {
        this.evaluationComment = evaluationComment;
    }

    public String getServiceResult() {
        return serviceResult;
    }

    public void setServiceResult(String serviceResult) {
        this.serviceResult = serviceResult;
    }


}
