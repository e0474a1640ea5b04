/*
 * Reads a survey bundle from JSON. It takes the whole object as a map, converts the themes and
 * surveys lists with the adapters given to the constructor, and then copies each survey's matching
 * theme settings onto that survey.
 */
package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import com.talsano.surveys.entities.QuestionOption;
import com.talsano.surveys.entities.SurveyLabel;
import com.talsano.surveys.infrastructure.model.SurveyBundle;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class SurveyBundleJsonAdapter extends JsonAdapter {

    private final JsonAdapter<List<QuestionOption>> surveysAdapter;
    private final JsonAdapter<List<SurveyLabel>> themesAdapter;

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        return readBundle(jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        writeBundle(jsonWriter, (SurveyBundle) value);
    }

    public SurveyBundleJsonAdapter(JsonAdapter<List<QuestionOption>> surveysAdapter, JsonAdapter<List<SurveyLabel>> themesAdapter) {
        this.surveysAdapter = surveysAdapter;
        this.themesAdapter = themesAdapter;
    }

    @SuppressWarnings("unchecked")
    public SurveyBundle readBundle(JsonReader jsonReader) throws IOException {
        SurveyBundle bundle = new SurveyBundle();

        // The whole object is read at once so the themes are converted before surveys are linked
        // to them, whatever order the keys come in.
        Map<String, Object> bundleData = (Map<String, Object>) jsonReader.readJsonValue();
        List<SurveyLabel> themes = themesAdapter.fromJsonValue(bundleData.get("themes"));
        List<QuestionOption> surveys = surveysAdapter.fromJsonValue(bundleData.get("surveys"));
        // The installing key must hold a JSON boolean; the cast unboxes it.
        boolean installing = (boolean) bundleData.get("installing");

        for (QuestionOption survey : surveys) {
            for (SurveyLabel theme : themes) {
                // Every survey is checked against every theme, so 3 surveys and 2 themes make 6
                // comparisons. If several themes share an id, the last one's settings win. A
                // survey with no matching theme keeps its settings as they were.
                if (survey.themeId == theme.id) {
                    survey.themeSettings = theme.settings;
                }
            }
        }

        bundle.surveys = surveys;
        bundle.themes = themes;
        bundle.installing = installing;

        return bundle;
    }

    public void writeBundle(JsonWriter jsonWriter, SurveyBundle bundle) throws IOException {
        // Nothing is written.
    }
}
