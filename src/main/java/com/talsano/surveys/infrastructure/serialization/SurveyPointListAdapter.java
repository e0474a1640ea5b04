/*
 * Reads and writes a JSON array of survey points whose elements differ by their type field. Each
 * element is read as a map and passed to the adapter for its type, one of four given to the
 * constructor. Writing picks the adapter by the point's getType() in the same way. Points the
 * reader cannot place are dropped, so the list read can be shorter than the array.
 */
package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.SurveyPoint;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SurveyPointListAdapter extends JsonAdapter {
    private final JsonAdapter<SurveyFormSurveyPoint> formAdapter;
    private final JsonAdapter<SurveyQuestionSurveyPoint> questionAdapter;
    private final JsonAdapter<SurveyNpsSurveyPoint> npsAdapter;
    private final JsonAdapter<SurveyCtaSurveyPoint> ctaAdapter;

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        return readPoints(jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        writePoints(jsonWriter, (List) value);
    }

    /**
     * Package-private, so only code in this package can build the adapter.
     */
    SurveyPointListAdapter(JsonAdapter<SurveyFormSurveyPoint> formAdapter,
                           JsonAdapter<SurveyQuestionSurveyPoint> questionAdapter,
                           JsonAdapter<SurveyNpsSurveyPoint> npsAdapter,
                           JsonAdapter<SurveyCtaSurveyPoint> ctaAdapter) {
        this.formAdapter = formAdapter;
        this.questionAdapter = questionAdapter;
        this.npsAdapter = npsAdapter;
        this.ctaAdapter = ctaAdapter;

    }

    @SuppressWarnings("unchecked")
    public List<SurveyPoint> readPoints(JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        List<SurveyPoint> points = new ArrayList<>();
        while (jsonReader.hasNext()) {
            // Each element is read as a map first so its type can be checked before an adapter is
            // chosen; that adapter then converts the same map with fromJsonValue.
            Map<String, Object> pointData = (Map<String, Object>) jsonReader.readJsonValue();
            String type = (String) pointData.get("type");
            SurveyPoint point = null;
            // Every element needs a type string, since a switch on null throws. An unknown type
            // leaves point null, and so does a sub-adapter that returns null.
            switch (type) {
                case "SurveyForm":
                    point = formAdapter.fromJsonValue(pointData);
                    break;
                case "SurveyQuestion":
                    point = questionAdapter.fromJsonValue(pointData);
                    break;
                case "SurveyNps":
                    point = npsAdapter.fromJsonValue(pointData);
                    break;
                case "SurveyCta":
                    point = ctaAdapter.fromJsonValue(pointData);
                    break;
            }
            // Null points are skipped, so an array of SurveyForm, an unknown type and SurveyNps
            // reads as two points.
            if (point != null) {
                points.add(point);
            }
        }
        jsonReader.endArray();
        return points;
    }

    public void writePoints(JsonWriter jsonWriter, List<SurveyPoint> points) throws IOException {
        // A null list writes a JSON null, not an empty array. Unless nulls are serialized, the
        // writer then leaves out the name as well.
        if (points == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginArray();
        for (SurveyPoint point : points) {
            // A point whose type matches none of the cases writes no element, so the array written
            // has fewer entries than the list.
            switch (point.getType()) {
                case "SurveyForm":
                    formAdapter.toJson(jsonWriter, (SurveyFormSurveyPoint) point);
                    break;
                case "SurveyQuestion":
                    questionAdapter.toJson(jsonWriter, (SurveyQuestionSurveyPoint) point);
                    break;
                case "SurveyNps":
                    npsAdapter.toJson(jsonWriter, (SurveyNpsSurveyPoint) point);
                    break;
                case "SurveyCta":
                    ctaAdapter.toJson(jsonWriter, (SurveyCtaSurveyPoint) point);
                    break;
            }
        }
        jsonWriter.endArray();
    }
}
