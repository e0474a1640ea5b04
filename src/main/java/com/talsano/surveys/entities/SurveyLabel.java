package com.talsano.surveys.entities;

import java.util.Map;

/**
 * A theme: the settings that every survey with this theme id takes.
 */
public class SurveyLabel {
    public long id;
    public Map<String, Object> settings;
}
