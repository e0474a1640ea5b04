/*
 * Checks MoshiSurveyJsonConverter, used through the SurveyJsonCodec interface, over a Moshi built
 * with SurveyAdapterFactory. It covers reading and writing survey settings, points, answers,
 * outcomes, actions and string maps. Each test either parses fixed JSON or writes values and
 * parses them back. Test JSON is written with single quotes, which json swaps for double quotes.
 * Written strings are compared exactly, so field order and spacing matter.
 */
package com.talsano.surveys.infrastructure.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;
import com.talsano.surveys.answers.ResponseAnswer;
import com.talsano.surveys.entities.ButtonLinkCtaAnswer;
import com.talsano.surveys.entities.ButtonNextEmailCtaAnswer;
import com.talsano.surveys.entities.EmptyCtaAnswer;
import com.talsano.surveys.entities.QuestionOption;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.SurveyPoint;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.infrastructure.model.ActionAnswer;
import com.talsano.surveys.infrastructure.model.SurveyBundle;
import com.talsano.surveys.infrastructure.model.SurveyConfig;

import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MoshiSurveyJsonConverterTest {
    /**
     * The codec wraps this Moshi, so points and CTA parameters come back as the subclasses the
     * tests cast to.
     */
    private final SurveyJsonCodec codec =
            new MoshiSurveyJsonConverter(new Moshi.Builder().add(new SurveyAdapterFactory()).build());

    /**
     * Replaces every single quote, so no test text may contain a literal apostrophe.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    @Test
    public void parseSettingsGivesEachSurveyTheSettingsOfItsTheme() throws Exception {
        SurveyBundle bundle = codec.parseSettings(json("{'installing': true,"
                + " 'themes': [{'id': 1000, 'settings': {'color': 'red'}}, {'id': 2000, 'settings': {'color': 'blue'}}],"
                + " 'surveys': [{'theme_id': 2000, 'points': []}, {'theme_id': 3000, 'points': []}]}"));

        assertTrue(bundle.installing);
        assertEquals(2, bundle.themes.size());
        // Survey 0 names theme_id 2000, so it takes that theme's settings, where color is blue.
        assertEquals("blue", bundle.surveys.get(0).themeSettings.get("color"));
        // Survey 1 names theme 3000, which no theme has, so its themeSettings stay null rather
        // than an empty map.
        assertNull(bundle.surveys.get(1).themeSettings);
    }

    @Test
    public void parseOptionsReadsEveryKindOfPointAndDropsUnknownOnes() throws Exception {
        List<QuestionOption> surveys = codec.parseOptions(json("[{'theme_id': 1, 'points': ["
                + "{'type': 'SurveyForm', 'id': 1, 'content': 'Who are you?'},"
                + "{'type': 'SurveyQuestion', 'id': 2.9, 'answer_type': 'single', 'next_survey_point_id': 6.5,"
                + " 'answers': [{'id': 7, 'content': 'Yes'}]},"
                + "{'type': 'SurveyQuestion', 'id': 3, 'answer_type': 'slider', 'answers': []},"
                + "{'type': 'SurveyNps', 'id': 4, 'next_survey_point_id': 5},"
                + "{'type': 'SurveyCta', 'id': 5, 'answer_type': 'button_link', 'next_survey_point_id': 1,"
                + " 'cta_params': {'text': 'Open', 'link': 'https://example.com'}},"
                + "{'type': 'SurveyCta', 'id': 6, 'answer_type': 'banner'},"
                + "{'type': 'SurveyVideo', 'id': 8}]}]"));

        List<SurveyPoint> points = surveys.get(0).points;
        // Seven points go in and four remain: the slider question, the banner CTA and the
        // SurveyVideo point are dropped.
        assertEquals(4, points.size());
        assertEquals("Who are you?", points.get(0).content);
        SurveyQuestionSurveyPoint question = (SurveyQuestionSurveyPoint) points.get(1);
        // The JSON id 2.9 reads back as 2.
        assertEquals(2L, question.id);
        // next_survey_point_id 6.5 reads back as 7, while id 2.9 gave 2, so these two fields are
        // converted differently.
        assertEquals(Long.valueOf(7), question.nextSurveyPointId);
        assertEquals("Yes", question.answers.get(0).content);
        assertEquals(Long.valueOf(5), ((SurveyNpsSurveyPoint) points.get(2)).nextSurveyPointId);
        SurveyCtaSurveyPoint cta = (SurveyCtaSurveyPoint) points.get(3);
        assertEquals(Long.valueOf(1), cta.nextSurveyPointId);
        // The answer type button_link makes ctaParams a ButtonLinkCtaAnswer, with its link kept.
        assertEquals("https://example.com", ((ButtonLinkCtaAnswer) cta.ctaParams).link);
    }

    @Test
    public void serializeOptionsWritesPointsThatParseOptionsReadsBack() throws Exception {
        List<QuestionOption> surveys = codec.parseOptions(json("[{'theme_id': 1, 'points': ["
                + "{'type': 'SurveyNps', 'id': 4, 'content': 'How likely?'},"
                + "{'type': 'SurveyQuestion', 'id': 2, 'answer_type': 'text', 'answers': []},"
                + "{'type': 'SurveyCta', 'id': 5, 'answer_type': 'button_link', 'next_survey_point_id': 9,"
                + " 'cta_params': {'text': 'Open', 'link': 'https://example.com'}},"
                + "{'type': 'SurveyCta', 'id': 6, 'answer_type': 'button_next_email',"
                + " 'cta_params': {'text': 'Next', 'email': 'a@example.com'}}]}]"));
        // A CTA point of an answer type that no adapter knows is written without its params.
        SurveyCtaSurveyPoint banner = new SurveyCtaSurveyPoint();
        banner.type = "SurveyCta";
        banner.answerType = "banner";
        banner.ctaParams = new EmptyCtaAnswer();
        surveys.get(0).points.add(banner);

        // Writes all five points, banner included, and parses the result again.
        List<QuestionOption> again = codec.parseOptions(codec.serializeOptions(surveys));

        // Question points are not written.
        List<SurveyPoint> points = again.get(0).points;
        // Five points go in and three come back: the question is never written, and the banner is
        // written but dropped on reading, as parseOptions drops unknown answer types.
        assertEquals(3, points.size());
        assertEquals("How likely?", points.get(0).content);
        SurveyCtaSurveyPoint cta = (SurveyCtaSurveyPoint) points.get(1);
        assertEquals(Long.valueOf(9), cta.nextSurveyPointId);
        assertEquals("Open", ((ButtonLinkCtaAnswer) cta.ctaParams).text);
        // The answer type button_next_email gives a ButtonNextEmailCtaAnswer with its email kept
        // through the round trip.
        assertEquals("a@example.com", ((ButtonNextEmailCtaAnswer) ((SurveyCtaSurveyPoint) points.get(2)).ctaParams).email);
    }

    @Test
    public void answersRoundTrip() throws Exception {
        ResponseAnswer answer = new ResponseAnswer();
        answer.surveyPointId = 12;
        answer.content = "Fine";

        String written = codec.serializeAnswers(Collections.singletonList(answer));
        List<ResponseAnswer> read = codec.parseAnswers(written);

        // The output has no spaces and puts content before survey_point_id; any change in field
        // order or spacing breaks this exact comparison.
        assertEquals(json("[{'content':'Fine','survey_point_id':12}]"), written);
        assertEquals(12, read.get(0).surveyPointId);
        assertEquals("Fine", read.get(0).content);
    }

    @Test
    public void parseOutcomeReadsTheConfig() throws Exception {
        // The JSON key survey_id reaches surveyId through the field's @Json name.
        SurveyConfig outcome = codec.parseOutcome(json("{'survey_id': 3, 'finished': true}"));

        assertEquals(3, outcome.surveyId);
        assertTrue(outcome.finished);
    }

    @Test
    public void stringMapRoundTrips() throws Exception {
        // A one-entry map written and read again must come back equal.
        Map<String, String> map = codec.parseStringMap(codec.serializeStringMap(Collections.singletonMap("a", "b")));

        assertEquals(Collections.singletonMap("a", "b"), map);
    }

    @Test
    public void actionsRoundTrip() throws Exception {
        ActionAnswer action = new ActionAnswer();
        action.surveyId = 8;
        action.action = "closed";

        // One action is written compactly, with action before survey_id; a set of actions then
        // round-trips through serializeActions and parseActions.
        assertEquals(json("{'action':'closed','survey_id':8}"), codec.serializeAction(action));
        Set<ActionAnswer> read = codec.parseActions(codec.serializeActions(Collections.singleton(action)));
        ActionAnswer readAction = read.iterator().next();
        assertEquals(8, readAction.surveyId);
        assertEquals("closed", readAction.action);
    }

    @Test
    public void nullsGiveNullOrEmptyCollections() throws Exception {
        // Each serialize method tested here returns null for null input, not the text null.
        assertNull(codec.serializeAction(null));
        assertNull(codec.serializeActions(null));
        assertNull(codec.serializeStringMap(null));
        // A survey with no points is written without a points key: null fields are left out rather
        // than written as null.
        assertEquals(json("[{'theme_id':1}]"), codec.serializeOptions(codec.parseOptions(json("[{'theme_id': 1}]"))));
        // Null text parses to empty collections and an empty map, never to null.
        assertTrue(codec.parseOptions(null).isEmpty());
        assertTrue(codec.parseAnswers(null).isEmpty());
        assertEquals(new HashSet<ActionAnswer>(), codec.parseActions(null));
        assertEquals(Collections.emptyMap(), codec.parseStringMap(null));
        // The empty list and set may be added to.
        codec.parseOptions(null).add(new QuestionOption());
        // add must not throw, so these results cannot be immutable empty collections such as
        // Collections.emptyList.
        codec.parseActions(null).add(new ActionAnswer());
    }
}
