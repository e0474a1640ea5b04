/*
 * Declares the conversions between JSON text and the survey model: parse methods turn a JSON
 * string into a bundle, option and answer lists, a config, a string map or an action set, and
 * serialize methods turn maps, options, answers and actions back into strings.
 */
package com.talsano.surveys.infrastructure.serialization;

import com.talsano.surveys.answers.ResponseAnswer;
import com.talsano.surveys.entities.QuestionOption;
import com.talsano.surveys.infrastructure.model.ActionAnswer;
import com.talsano.surveys.infrastructure.model.SurveyBundle;
import com.talsano.surveys.infrastructure.model.SurveyConfig;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SurveyJsonCodec {
  /**
   * Parse methods may throw IOException on JSON they cannot read; the serialize methods declare no
   * checked exception.
   */
  SurveyBundle parseSettings(String json) throws IOException;

  List<QuestionOption> parseOptions(String json) throws IOException;

  List<ResponseAnswer> parseAnswers(String json) throws IOException;

  SurveyConfig parseOutcome(String json) throws IOException;

  Map<String, String> parseStringMap(String json) throws IOException;

  Set<ActionAnswer> parseActions(String json) throws IOException;

  String serializeStringMap(Map<String, String> map);

  String serializeOptions(List<QuestionOption> options);

  String serializeAnswers(List<ResponseAnswer> answers);

  String serializeAction(ActionAnswer action);

  String serializeActions(Set<ActionAnswer> actions);
}
