package com.talsano.surveys.answers;

import com.squareup.moshi.Json;

/**
 * A respondent's answer to one survey point.
 */
public class ResponseAnswer {
    @Json(name = "survey_point_id")
    public long surveyPointId;
    public String content;
}
