/*
 * Route strings that test whether the questionnaire is enabled and open it.
 */
package com.ms.sdk.constant.path;

public class QuestionnairePath {
    public static final String ROUTE_QUESTIONNAIRE_ISENABLE = "questionnaire/isEnable";
    public static final String ROUTE_QUESTIONNAIRE_OPEN = "questionnaire/open";
}
