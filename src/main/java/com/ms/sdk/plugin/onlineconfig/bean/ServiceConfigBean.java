/*
 * Groups the five sections of the online configuration into one object, one field per section, for
 * Gson to fill from JSON whose keys match the field names. A section missing from the input leaves
 * its field null, so callers must null-check each getter before reading inside it.
 */
package com.ms.sdk.plugin.onlineconfig.bean;

import com.google.gson.annotations.SerializedName;

public class ServiceConfigBean {
    private MsComplianceBean idsCompliance;
    /**
     * A hyphen cannot appear in a Java field name, so this maps the key "ms-society" to
     * societyBean; a key named societyBean is not read.
     */
    @SerializedName(value = "ms-society")
    private MsSocietyBean societyBean;
    private IdsPaymentBean idsPayment;
    private IdsLoginBean idsLogin;
    private QuestionnaireBean questionnaire;

    public MsComplianceBean getIdsCompliance() {
        return idsCompliance;
    }

    public void setIdsCompliance(MsComplianceBean idsCompliance) {
        this.idsCompliance = idsCompliance;
    }

    public MsSocietyBean getSocietyBean() {
        return societyBean;
    }

    public void setSocietyBean(MsSocietyBean societyBean) {
        this.societyBean = societyBean;
    }

    public IdsPaymentBean getIdsPayment() {
        return idsPayment;
    }

    public void setIdsPayment(IdsPaymentBean idsPayment) {
        this.idsPayment = idsPayment;
    }

    public IdsLoginBean getIdsLogin() {
        return idsLogin;
    }

    public void setIdsLogin(IdsLoginBean idsLogin) {
        this.idsLogin = idsLogin;
    }

    public QuestionnaireBean getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(QuestionnaireBean questionnaire) {
        this.questionnaire = questionnaire;
    }
}
