/*
 * Bean of six String properties with plain accessors and no checks. It is Serializable with only
 * String fields, so an instance serializes whole.
 */
package com.obtatro.webapp.health.home.familydoctor.module;

import java.io.Serializable;

/***
 * 功能描述: 服务记录
 */
public class ServiceRecordModel implements Serializable {
    private String service;
    private String name;
    /**
     * pgeId is a String like the other ids in these models, so compare it with equals.
     */
    private String pgeId;
    private String docName;
    /**
     * evaluationStatus and evaluationGrade are free text. This class defines no allowed values, so
     * any status or grade string is accepted, including null.
     */
    private String evaluationStatus;
    private String evaluationGrade;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPgeId() {
        return pgeId;
    }

    public void setPgeId(String pgeId) {
        this.pgeId = pgeId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public String getEvaluationGrade() {
        return evaluationGrade;
    }

    public void setEvaluationGrade(String evaluationGrade) {
        this.evaluationGrade = evaluationGrade;
    }
}
