package com.talsano.surveys.infrastructure.model;

import com.squareup.moshi.Json;

/**
 * An action taken on a survey, such as showing or closing it.
 */
public class ActionAnswer {
    @Json(name = "survey_id")
    public long surveyId;
    public String action;
}
