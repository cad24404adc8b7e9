/*
 * Names each feed URL as its own constant. The eleven strings equal Configuration.urls entry for
 * entry and in the same order, so URL_PANCHANGAM matches urls[0] and URL_ZODIAC_YOUTH matches
 * urls[10]; a change to one list needs the same change in the other. The star feeds differ from
 * the zodiac feeds only in the .pred.star. versus .pred.zodiac. path segment.
 */
package com.renvofen.astrology.settings;

public class Feeds {

/**
 * Unlike the other ten, this path uses _jcr_content/col_rightparaside rather than
 * jcr:content/col_leftparaside.
 */
public static final String URL_PANCHANGAM="http://feeds.newsportal.example/content/mm/ml/astrology/_jcr_content/col_rightparaside/todayspanchangam.panchangam.json";
public static final String URL_STAR_DAILY_PREDICTION="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Daily%20Prediction.json";
public static final String URL_STAR_WEEKLY_PREDICTION="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Weekly%20Prediction.json";
public static final String URL_STAR_YEARLY_PREDICTION="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Yearly%20Prediction.json";
public static final String URL_STAR_EDU="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Campus%20Prediction.json";
public static final String URL_STAR_LOVE="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Lovers%20Prediction.json";
public static final String URL_STAR_PRO="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Professional%20Prediction.json";
public static final String URL_STAR_BIWEEKLY="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.star.Fortnightly%20Prediction.json";
public static final String URL_ZODIAC_PROFESSIONAL="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Professional%20Prediction.json";
public static final String URL_ZODIAC_YEARLY="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Yearly%20Prediction.json";
public static final String URL_ZODIAC_YOUTH="http://feeds.newsportal.example/content/mm/ml/astrology/jcr:content/col_leftparaside/zodiacpredictions.pred.zodiac.Youth%20Prediction.json";


}
