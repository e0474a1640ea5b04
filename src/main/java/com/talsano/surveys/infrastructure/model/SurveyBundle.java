/*
 * What parseSettings returns: the surveys, the themes whose settings they take by theme id, and an
 * installing flag.
 */
package com.talsano.surveys.infrastructure.model;

import com.talsano.surveys.entities.QuestionOption;
import com.talsano.surveys.entities.SurveyLabel;

import java.util.List;

public class SurveyBundle {
    public List<QuestionOption> surveys;
    public List<SurveyLabel> themes;
    public boolean installing;
}
