/*
 * What parseOutcome reads: a survey id and whether that survey finished.
 */
package com.talsano.surveys.infrastructure.model;

import com.squareup.moshi.Json;

/**
 * How a survey ended.
 */
public class SurveyConfig {
    @Json(name = "survey_id")
    public long surveyId;
    public boolean finished;
}
