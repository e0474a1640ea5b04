/*
 * Reads a survey question point by loading the whole JSON object into a map with readJsonValue and
 * copying each field across with casts. Each element of the answers array goes to the injected
 * QuestionPointAnswer adapter, and answer_type is checked against a fixed set of values before the
 * point is returned. Only reading is implemented; toJson writes nothing.
 */
package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SurveyQuestionPointAdapter extends JsonAdapter<SurveyQuestionSurveyPoint> {

    private final JsonAdapter<QuestionPointAnswer> answerAdapter;

    public SurveyQuestionPointAdapter(JsonAdapter<QuestionPointAnswer> answerAdapter) {this.answerAdapter = answerAdapter;}

    @Override
    public SurveyQuestionSurveyPoint fromJson(JsonReader reader) throws IOException {
        final SurveyQuestionSurveyPoint point = new SurveyQuestionSurveyPoint();
        // readJsonValue returns a JSON object as a Map and JSON numbers as Double, which is why
        // the number casts below go through Number and Double.
        final Map<String, Object> json = (Map<String, Object>) reader.readJsonValue();

        // longValue truncates, so an id of 42.0 gives 42 and 42.9 would also give 42.
        point.id = ((Number) json.get("id")).longValue();
        point.type = (String) json.get("type");
        point.content = (String) json.get("content");
        point.description = (String) json.get("description");
        // A key that is absent or null leaves these fields null rather than false.
        point.contentDisplay = (Boolean) json.get("content_display");
        point.descriptionDisplay = (Boolean) json.get("description_display");
        point.nextSurveyPointId = readNextPointId(json.get("next_survey_point_id"));
        point.randomizeAnswers = (Boolean) json.get("randomize_answers");
        point.randomizeExceptLast = (Boolean) json.get("randomize_except_last");
        // Answers are converted before answer_type is examined, so an unknown type still converts
        // every answer before returning null.
        point.answers = readAnswers(json);
        // An unknown answer type yields no point at all.
        switch ((String) json.get("answer_type")) {
        case "single":
            point.answerType = "single";
            break;
        case "multiple":
            point.answerType = "multiple";
            break;
        case "text":
            point.answerType = "text";
            break;
        case "smiley_scale":
            point.answerType = "smiley_scale";
            break;
        case "date":
            point.answerType = "date";
            break;
        default:
            return null;
        }
        return point;
    }

    @Override
    public void toJson(JsonWriter writer, SurveyQuestionSurveyPoint value) throws IOException {/* writing is not supported */}

    private List<QuestionPointAnswer> readAnswers(Map<String, Object> json) {
        final List<Object> jsonList = (List<Object>) json.get("answers");
        final List<QuestionPointAnswer> javaList = new ArrayList<>(jsonList.size());
        for (int i = 0; i < jsonList.size(); i++) {
            // fromJsonValue runs each already parsed element through the answer adapter, keeping
            // the order and count of answers.
            javaList.add(answerAdapter.fromJsonValue(jsonList.get(i)));
        }
        return javaList;
    }

    // JSON numbers arrive as doubles; a missing id stays null.
    private Long readNextPointId(Object jsonNextId) {
        final Double doubleVal = (Double) jsonNextId;

        if (doubleVal == null) {
            return null;
        }

        // Math.round goes to the nearest whole number, so 17.0 gives 17 and 16.6 would also give
        // 17.
        return Math.round(doubleVal);
    }
}
