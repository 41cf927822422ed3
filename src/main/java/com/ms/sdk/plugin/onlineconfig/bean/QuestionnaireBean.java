/*
 * Holds the survey switch and its address as two plain strings, stored and returned unchanged. The
 * switch and the URL are not linked: a set switch with a null or empty URL is accepted, so callers
 * must check both.
 */
package com.ms.sdk.plugin.onlineconfig.bean;

public class QuestionnaireBean {
    //问卷调查开关
    private String isQuestionnaire;
    //问卷调查地址
    private String questionnaireUrl;

    public String getIsQuestionnaire() {
        return isQuestionnaire;
    }

    public void setIsQuestionnaire(String isQuestionnaire) {
        this.isQuestionnaire = isQuestionnaire;
    }

    public String getQuestionnaireUrl() {
        return questionnaireUrl;
    }

    public void setQuestionnaireUrl(String questionnaireUrl) {
        this.questionnaireUrl = questionnaireUrl;
    }

    @Override
    public String toString() {
        return "QuestionnaireBean{" +
                "isQuestionnaire='" + isQuestionnaire + '\'' +
                ", questionnaireUrl='" + questionnaireUrl + '\'' +
                '}';
    }
}
