package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

/**
 * One point of a survey; its type says which kind it is and which adapter reads and writes it.
 */
public abstract class SurveyPoint {
    public long id;
    public String type;
    public String content;
    public String description;
    @Json(name = "content_display")
    public Boolean contentDisplay;
    @Json(name = "description_display")
    public Boolean descriptionDisplay;
    @Json(name = "next_survey_point_id")
    public Long nextSurveyPointId;
    @Json(name = "answer_type")
    public String answerType;

    public String getType() {
        return type;
    }
}
