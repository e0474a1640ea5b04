/*
 * Reads and writes a call-to-action survey point as JSON. Reading takes the whole object as a map,
 * copies its plain fields, and then picks one of six adapters by answer_type to turn cta_params
 * into the matching answer object. Writing emits the same fields in a fixed order and serializes
 * ctaParams with the adapter for the same answer type. The six adapters come from the constructor,
 * and each answer type is handled by the same adapter in both directions.
 */
package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.talsano.surveys.entities.ButtonCloseCtaAnswer;
import com.talsano.surveys.entities.ButtonLinkCtaAnswer;
import com.talsano.surveys.entities.ButtonNextCtaAnswer;
import com.talsano.surveys.entities.ButtonNextEmailCtaAnswer;
import com.talsano.surveys.entities.EmptyCtaAnswer;
import com.talsano.surveys.entities.SocialCtaAnswer;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;

import java.io.IOException;
import java.util.Map;

public class SurveyCtaPointJsonAdapter extends JsonAdapter {

    private final JsonAdapter<ButtonLinkCtaAnswer> buttonLinkAdapter;
    private final JsonAdapter<ButtonNextCtaAnswer> buttonNextAdapter;
    private final JsonAdapter<ButtonNextEmailCtaAnswer> buttonNextEmailAdapter;
    private final JsonAdapter<ButtonCloseCtaAnswer> buttonCloseAdapter;
    private final JsonAdapter<EmptyCtaAnswer> emptyAdapter;
    private final JsonAdapter<SocialCtaAnswer> socialAdapter;

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        return readPoint(jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        writePoint(jsonWriter, (SurveyCtaSurveyPoint) value);
    }

    public SurveyCtaPointJsonAdapter(JsonAdapter<ButtonLinkCtaAnswer> buttonLinkAdapter, JsonAdapter<ButtonNextCtaAnswer> buttonNextAdapter,
                                     JsonAdapter<ButtonNextEmailCtaAnswer> buttonNextEmailAdapter, JsonAdapter<ButtonCloseCtaAnswer> buttonCloseAdapter, JsonAdapter<EmptyCtaAnswer> emptyAdapter, JsonAdapter<SocialCtaAnswer> socialAdapter) {
        this.buttonLinkAdapter = buttonLinkAdapter;
        this.buttonNextAdapter = buttonNextAdapter;
        this.buttonNextEmailAdapter = buttonNextEmailAdapter;
        this.buttonCloseAdapter = buttonCloseAdapter;
        this.emptyAdapter = emptyAdapter;
        this.socialAdapter = socialAdapter;
    }

    @SuppressWarnings("unchecked")
    public SurveyCtaSurveyPoint readPoint(JsonReader jsonReader) throws IOException {
        SurveyCtaSurveyPoint point = new SurveyCtaSurveyPoint();

        // Reading the object as a map lets answer_type pick the cta_params adapter even when
        // cta_params comes before answer_type in the text.
        Map<String, Object> pointData = (Map<String, Object>) jsonReader.readJsonValue();
        point.type = (String) pointData.get("type");
        point.answerType = (String) pointData.get("answer_type");
        point.content = (String) pointData.get("content");
        point.description = (String) pointData.get("description");
        point.contentDisplay = (Boolean) pointData.get("content_display");
        // readJsonValue returns JSON numbers as Double, so the id is read through Number: 42
        // arrives as 42.0 and longValue gives 42. The id must be present, because the cast value
        // is dereferenced.
        point.id = ((Number) pointData.get("id")).longValue();
        point.descriptionDisplay = (Boolean) pointData.get("description_display");
        // Read through Number like the id; a missing next point id stays null.
        Number nextSurveyPointId = (Number) pointData.get("next_survey_point_id");
        point.nextSurveyPointId = nextSurveyPointId == null ? null : nextSurveyPointId.longValue();
        // answer_type must be present, since a switch on a null string throws; each known value
        // converts cta_params with its own adapter.
        switch (point.answerType) {
            case "empty":
                point.ctaParams = emptyAdapter.fromJsonValue(pointData.get("cta_params"));
                break;
            case "social_cta":
                point.ctaParams = socialAdapter.fromJsonValue(pointData.get("cta_params"));
                break;
            case "button_close":
                point.ctaParams = buttonCloseAdapter.fromJsonValue(pointData.get("cta_params"));
                break;
            case "button_link":
                point.ctaParams = buttonLinkAdapter.fromJsonValue(pointData.get("cta_params"));
                break;
            case "button_next":
                point.ctaParams = buttonNextAdapter.fromJsonValue(pointData.get("cta_params"));
                break;
            case "button_next_email":
                point.ctaParams = buttonNextEmailAdapter.fromJsonValue(pointData.get("cta_params"));
                break;
            default:
                // An unrecognised answer type discards the whole point, and the caller gets null
                // instead of a point.
                return null;
        }

        return point;
    }

    public void writePoint(JsonWriter jsonWriter, SurveyCtaSurveyPoint point) throws IOException {
        // A null point writes nothing at all, not even a JSON null.
        if (point == null) {
            return;
        }

        // Fields are written in a fixed order that differs from the order readPoint reads them;
        // readPoint looks them up by key, so the order does not matter for a round trip.
        jsonWriter.beginObject();
        jsonWriter.name("type");
        jsonWriter.value(point.getType());
        jsonWriter.name("answer_type");
        jsonWriter.value(point.answerType);
        jsonWriter.name("content");
        jsonWriter.value(point.content);
        jsonWriter.name("description");
        jsonWriter.value(point.description);
        jsonWriter.name("content_display");
        jsonWriter.value(point.contentDisplay);
        jsonWriter.name("description_display");
        jsonWriter.value(point.descriptionDisplay);
        jsonWriter.name("id");
        jsonWriter.value(point.id);
        jsonWriter.name("next_survey_point_id");
        jsonWriter.value(point.nextSurveyPointId);

        // A null ctaParams leaves the cta_params name out entirely, whatever the answer type.
        if (point.ctaParams != null) {
            jsonWriter.name("cta_params");
            switch (point.answerType) {
                case "empty":
                    // Each cast matches the adapter readPoint picks for the same answer type, so a
                    // point whose ctaParams has a different class fails here with a
                    // ClassCastException.
                    emptyAdapter.toJson(jsonWriter, (EmptyCtaAnswer) point.ctaParams);
                    break;
                case "social_cta":
                    socialAdapter.toJson(jsonWriter, (SocialCtaAnswer) point.ctaParams);
                    break;
                case "button_close":
                    buttonCloseAdapter.toJson(jsonWriter, (ButtonCloseCtaAnswer) point.ctaParams);
                    break;
                case "button_link":
                    buttonLinkAdapter.toJson(jsonWriter, (ButtonLinkCtaAnswer) point.ctaParams);
                    break;
                case "button_next":
                    buttonNextAdapter.toJson(jsonWriter, (ButtonNextCtaAnswer) point.ctaParams);
                    break;
                case "button_next_email":
                    buttonNextEmailAdapter.toJson(jsonWriter, (ButtonNextEmailCtaAnswer) point.ctaParams);
                    break;
                // An unknown answer type has no adapter, so its params are left out like absent
                // ones.
                default:
                    jsonWriter.nullValue();
                    break;
            }
        }
        jsonWriter.endObject();
    }
}
