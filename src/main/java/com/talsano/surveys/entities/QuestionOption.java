package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

/**
 * A survey: its points, and the settings of the theme that its theme id names.
 */
public class QuestionOption {
    @Json(name = "theme_id")
    public long themeId;
    @Json(name = "theme_settings")
    public Map<String, Object> themeSettings;
    public List<SurveyPoint> points;
}
