/*
 * A SurveyQuestion point: its answer options and two Boolean flags, which stay null when the JSON
 * leaves them out.
 */
package com.talsano.surveys.entities;

import java.util.List;

public class SurveyQuestionSurveyPoint extends SurveyPoint {
    public Boolean randomizeAnswers;
    public Boolean randomizeExceptLast;
    public List<QuestionPointAnswer> answers;
}
