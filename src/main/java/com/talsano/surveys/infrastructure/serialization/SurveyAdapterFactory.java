/*
 * Supplies Moshi with custom adapters for four survey types: the bundle, call-to-action points,
 * lists of survey points and question points. For each match it first asks the same Moshi instance
 * for the delegate adapters the custom one needs, then passes them to its constructor, so nested
 * types are resolved before the outer adapter exists. Any other type gets null and is left to
 * Moshi's other factories and built-in adapters.
 */
package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.talsano.surveys.entities.ButtonCloseCtaAnswer;
import com.talsano.surveys.entities.ButtonLinkCtaAnswer;
import com.talsano.surveys.entities.ButtonNextCtaAnswer;
import com.talsano.surveys.entities.ButtonNextEmailCtaAnswer;
import com.talsano.surveys.entities.EmptyCtaAnswer;
import com.talsano.surveys.entities.QuestionOption;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SocialCtaAnswer;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.entities.SurveyLabel;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.SurveyPoint;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.infrastructure.model.SurveyBundle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

public class SurveyAdapterFactory implements JsonAdapter.Factory {

  /**
   * Moshi calls this for each type it needs an adapter for; the annotations set is never
   * consulted, so a match depends on the type alone.
   */
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    if (type.equals(SurveyBundle.class)) {
      final JsonAdapter<List<QuestionOption>> optionAdapter =
          moshi.adapter(Types.newParameterizedType(List.class, QuestionOption.class));
      final JsonAdapter<List<SurveyLabel>> labelAdapter = moshi.adapter(Types.newParameterizedType(List.class, SurveyLabel.class));
      return new SurveyBundleJsonAdapter(optionAdapter, labelAdapter);
    } else if (type.equals(SurveyCtaSurveyPoint.class)) {
      final JsonAdapter<ButtonLinkCtaAnswer> ctaButtonLinkAdapter =
          moshi.adapter(ButtonLinkCtaAnswer.class);
      final JsonAdapter<ButtonNextCtaAnswer> ctaButtonNextAdapter =
          moshi.adapter(ButtonNextCtaAnswer.class);
      final JsonAdapter<ButtonNextEmailCtaAnswer> ctaButtonNextEmailAdapter =
          moshi.adapter(ButtonNextEmailCtaAnswer.class);
      final JsonAdapter<ButtonCloseCtaAnswer> ctaButtonCloseAdapter =
          moshi.adapter(ButtonCloseCtaAnswer.class);
      final JsonAdapter<EmptyCtaAnswer> ctaEmptyAdapter =
          moshi.adapter(EmptyCtaAnswer.class);
      final JsonAdapter<SocialCtaAnswer> ctaSocialAdapter =
          moshi.adapter(SocialCtaAnswer.class);
      return new SurveyCtaPointJsonAdapter(ctaButtonLinkAdapter, ctaButtonNextAdapter,
          ctaButtonNextEmailAdapter, ctaButtonCloseAdapter, ctaEmptyAdapter, ctaSocialAdapter);
    } else if (type.equals(Types.newParameterizedType(List.class, SurveyPoint.class))) {
      final JsonAdapter<SurveyFormSurveyPoint> surveyFormAdapter =
          moshi.adapter(SurveyFormSurveyPoint.class);
      final JsonAdapter<SurveyQuestionSurveyPoint> surveyQuestionAdapter =
          moshi.adapter(SurveyQuestionSurveyPoint.class);
      final JsonAdapter<SurveyNpsSurveyPoint> surveyNpsAdapter =
          moshi.adapter(SurveyNpsSurveyPoint.class);
      // This lookup re-enters create on the same Moshi and gets the SurveyCtaPointJsonAdapter from
      // the branch above, and the question-point lookup gets a SurveyQuestionPointAdapter, unless
      // a factory registered ahead of this one claims those types.
      final JsonAdapter<SurveyCtaSurveyPoint> surveyCtaAdapter =
          moshi.adapter(SurveyCtaSurveyPoint.class);

      return new SurveyPointListAdapter(surveyFormAdapter, surveyQuestionAdapter, surveyNpsAdapter, surveyCtaAdapter);
    } else if (type.equals(SurveyQuestionSurveyPoint.class)) {
      final JsonAdapter<QuestionPointAnswer> answerAdapter =
          moshi.adapter(QuestionPointAnswer.class);
      return new SurveyQuestionPointAdapter(answerAdapter);
    }
    // Returning null rather than throwing is how a Moshi factory declines a type.
    return null;
  }
}
