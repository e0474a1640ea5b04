/*
 * Converts survey settings, question options, answers, actions and string maps between JSON text
 * and objects, each through an adapter asked of the Moshi instance given to the constructor.
 * Generic collections are described with Types.newParameterizedType so Moshi knows their element
 * types. Null input is handled per method. The parse methods for lists, sets and maps return an
 * empty collection, the serialize methods for an action, a set of actions or a map return null,
 * and the rest pass the value on to Moshi.
 */
package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.talsano.surveys.entities.QuestionOption;
import com.talsano.surveys.infrastructure.model.ActionAnswer;
import com.talsano.surveys.infrastructure.model.SurveyBundle;
import com.talsano.surveys.infrastructure.model.SurveyConfig;
import com.talsano.surveys.answers.ResponseAnswer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MoshiSurveyJsonConverter implements SurveyJsonCodec {
    /**
     * This instance decides which adapters are used, so any custom adapters registered on it apply
     * to every conversion here.
     */
    private Moshi moshi;

    public MoshiSurveyJsonConverter(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public SurveyBundle parseSettings(String json) throws IOException {
        JsonAdapter<SurveyBundle> jsonAdapter = this.moshi.adapter(SurveyBundle.class);
        return jsonAdapter.fromJson(json);
    }

    @Override
    public String serializeOptions(List<QuestionOption> options) {
        // List.class alone carries no element type after erasure, so the parameterized type tells
        // Moshi that each element is a QuestionOption.
        JsonAdapter<List<QuestionOption>> jsonAdapter = this.moshi.adapter(Types.newParameterizedType(List.class, QuestionOption.class));
        return jsonAdapter.toJson(options);
    }

    @Override
    public String serializeAnswers(List<ResponseAnswer> answers) {
        JsonAdapter<List<ResponseAnswer>> jsonAdapter = this.moshi.adapter(Types.newParameterizedType(List.class, ResponseAnswer.class));
        return jsonAdapter.toJson(answers);
    }

    @Override
    public String serializeAction(ActionAnswer action) {
        if (action == null) {
            return null;
        }
        JsonAdapter<ActionAnswer> jsonAdapter = this.moshi.adapter(ActionAnswer.class);
        return jsonAdapter.toJson(action);
    }

    @Override
    public String serializeActions(Set<ActionAnswer> actions) {
        if (actions == null) {
            return null;
        }
        JsonAdapter<Set<ActionAnswer>> jsonAdapter = this.moshi.adapter(Types.newParameterizedType(Set.class, ActionAnswer.class));
        return jsonAdapter.toJson(actions);
    }

    @Override
    public String serializeStringMap(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        JsonAdapter<Map<String, String>> jsonAdapter = this.moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
        return jsonAdapter.toJson(map);
    }

    @Override
    public List<QuestionOption> parseOptions(String options) throws IOException {
        if (options == null) {
            // A missing options string yields a new mutable empty list that callers can add to;
            // malformed JSON still throws from fromJson.
            return new ArrayList<>();
        }
        JsonAdapter<List<QuestionOption>> jsonAdapter = this.moshi.adapter(Types.newParameterizedType(List.class, QuestionOption.class));
        return jsonAdapter.fromJson(options);
    }

    @Override
    public List<ResponseAnswer> parseAnswers(String answers) throws IOException {
        if (answers == null) {
            return new ArrayList<>();
        }
        JsonAdapter<List<ResponseAnswer>> jsonAdapter = this.moshi.adapter(Types.newParameterizedType(List.class, ResponseAnswer.class));
        return jsonAdapter.fromJson(answers);
    }

    @Override
    public SurveyConfig parseOutcome(String outcome) throws IOException {
        // There is no null check here, so the outcome text goes straight to Moshi.
        JsonAdapter<SurveyConfig> jsonAdapter = this.moshi.adapter(SurveyConfig.class);
        return jsonAdapter.fromJson(outcome);
    }

    @Override
    public Map<String, String> parseStringMap(String json) throws IOException {
        if (json == null) {
            // Unlike the list and set parsers, a null string gives the shared immutable empty map,
            // so callers must not put entries into it.
            return Collections.emptyMap();
        }
        JsonAdapter<Map<String, String>> jsonAdapter = this.moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
        return jsonAdapter.fromJson(json);
    }

    @Override
    public Set<ActionAnswer> parseActions(String json) throws IOException {
        if (json == null) {
            return new HashSet<>();
        }
        JsonAdapter<Set<ActionAnswer>> jsonAdapter = this.moshi.adapter(Types.newParameterizedType(Set.class, ActionAnswer.class));
        return jsonAdapter.fromJson(json);
    }
}
