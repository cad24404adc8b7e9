/*
 * Scores a female and a male entry from two numeric star codes and two numeric kur codes, and
 * returns a Match whose ten result slots each hold 1 (uthamam), 2 (madyamam) or 3 (adhamam).
 * getMatch parses the four strings, makes the stars 0-based, then runs ten separate checks in a
 * fixed sequence: one from the kur distance, two from letters in KurTable, three from star
 * distances and four from letters in starType. When both stars are equal and fall in the listed
 * set, no check runs and the Match comes back with no result setter called.
 */
package com.renvofen.astrology.calculator;

import com.renvofen.astrology.calculator.dao.Match;

public class MatchFinder {

    /**
     * Scratch state for getMatch: these four fields first hold the raw inputs, then tmpMaleStar
     * and tmpFemaleStar are reused for each letter or substring under comparison, and the two
     * suffix fields hold KurTable tails for result 2. Every call overwrites them.
     */
    String tmpFemaleStar = "";
    String tmpFemaleKur = "";
    String tmpMaleStar = "";
    String tmpMaleKur = "";
    String tmpMaleSuffix = "";
    String tmpFemaleSuffix = "";

    /**
     * Score codes written into the result slots; every check stores exactly one of these three
     * values.
     */
    private int adhamam = 3;
    private int madyamam = 2;
    private int uthamam = 1;

    /**
     * Each argument must be null or a decimal integer string, or Integer.valueOf throws
     * NumberFormatException; a null takes a default (female star 1, female kur 1, male star 23,
     * male kur 2). Star values end up indexing starType directly (minus 1, then plus 1), so they
     * must be 0..27, and kur values index KurTable, so they must be 0..12.
     */
    public Match getMatch(String FemaleStar, String FemaleKur, String MaleStar,
                          String MaleKur) {
        Match match = new Match();
        tmpFemaleStar = FemaleStar;
        tmpFemaleKur = FemaleKur;
        tmpMaleStar = MaleStar;
        tmpMaleKur = MaleKur;
        // Indexed directly by kur value and read by position: character 0 and characters 1 to 3
        // feed result 3, character 4 and the tail from index 5 feed result 2.
        String[] KurTable = {"AEH0KSB000", "AEH0KSB000", "BDG0SKBVSM",
                "CF00BCKVSM", "DIG0CBV000", "EG00RV0000", "FLC0BCKVSM",
                "GFLCSKBVSM", "HD00KSB000", "IL00VRCBSM", "JAK0MBVS0",
                "KA00MBVS0", "LJ00VRCBSM"};
        // Indexed by star value, that is the 0-based star plus 1; characters 0, 1, 2 and 3 of an
        // entry feed results 5, 6, 9 and 10 in turn.
        String[] starType = {"DPOA", "DPOA", "MPMB", "ASUD", "MS0E", "DSM1",
                "MSUC", "DSOI", "DPMH", "APUF", "APOG", "MSMJ", "MPUL", "DSOK",
                "ASM1", "DPUE", "APOD", "DSMB", "APUA", "APOF", "MPMH", "MPUI",
                "DPOC", "ASM1", "ASUK", "MPOL", "MSMJ", "DSUG"};

        int countMadyamam = 0;
        int countUthamam = 0;
        int countAdhamam = 0;

        int refval = 0;

        // refval is reused to convert each input in turn, so each value is copied into its own
        // local before the next block overwrites it.
        if (tmpFemaleStar == null) {
            refval = 1;
        } else {
            refval = Integer.valueOf(tmpFemaleStar);
        }
        int starFemale = refval;

        if (tmpFemaleKur == null) {
            refval = 1;
        } else {
            refval = Integer.valueOf(tmpFemaleKur);
        }
        int rasiFemale = refval;

        if (tmpMaleStar == null) {
            refval = 23;
        } else {
            refval = Integer.valueOf(tmpMaleStar);
        }
        int starMale = refval;

        if (tmpMaleKur == null) {
            refval = 2;
        } else {
            refval = Integer.valueOf(tmpMaleKur);
        }
        int rasiMale = refval;

        // Actual processing start from  here
        starFemale = starFemale - 1;
        // From here the stars are 0-based; every starType lookup adds the 1 back.
        starMale = starMale - 1;

        // the same star for both is only evaluated when it is not one of these
        if (starFemale != starMale
                || !(starFemale == 2 || starFemale == 4 || starFemale == 6
                || starFemale == 8 || starFemale == 9 || starFemale == 10
                || starFemale == 13 || starFemale == 18
                || starFemale == 19 || starFemale == 20 || starFemale == 23
                || starFemale == 24)) {

            // distance from the female rasi to the male rasi, counted from 1
            refval = rasiMale - rasiFemale;
            // Turns the signed difference into a 1-based count around the cycle: female 1 and male
            // 2 give 1, then 2 (adhamam); female 5 and male 2 give -3, then 10 (uthamam).
            if (refval >= 0) {
                refval += 1;
            } else {
                refval += 13;
            }

            // A count of 13, reached only with male kur 12 and female kur 0, matches no case, so
            // result 1 stays unset.
            switch (refval) {
                case 1:
                    // uthamam
                    match.setMatchResult1(uthamam);
                    countUthamam++;
                    break;

                case 2:
                case 3:
                    // adhamam

                    match.setMatchResult1(adhamam);
                    countAdhamam++;
                    break;

                case 4:
                    // madyamam
                    match.setMatchResult1(madyamam);
                    countMadyamam++;
                    break;

                case 5:
                case 6:
                    // adhamam
                    match.setMatchResult1(adhamam);
                    countAdhamam++;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    // uthamam
                    match.setMatchResult1(uthamam);
                    countUthamam++;
                    break;
                default:
                    break;
            } // end switch
            // proceed to the next element in the above table

            tmpMaleStar = KurTable[rasiMale].substring(4, 5);
            // Each side's letter at index 4 is tested against the other side's tail from index 5;
            // for female kur 1 and male kur 2 the male letter is 'S' and the female tail is
            // "SB000", so the first inner test finds it and result 2 is uthamam.
            tmpFemaleStar = KurTable[rasiFemale].substring(4, 5);

            tmpMaleSuffix = KurTable[rasiMale].substring(5);
            tmpFemaleSuffix = KurTable[rasiFemale].substring(5);

            // Equal kur values score uthamam at once, before any letter lookup.
            if (rasiMale == rasiFemale) {
                // uthamam
                match.setMatchResult2(uthamam);
                countUthamam++;
            } else {
                // check for rasi-cross dhosham
                if (tmpFemaleSuffix.indexOf(tmpMaleStar) != -1) {
                    // uthamam
                    match.setMatchResult2(uthamam);
                    countUthamam++;
                    // no-need to proceed further traverse to next
                } else {
                    // Checked in the other direction only when the first direction failed, so a
                    // hit either way gives uthamam and adhamam needs both to miss.
                    if (tmpMaleSuffix.indexOf(tmpFemaleStar) != -1) {
                        // uthamam
                        match.setMatchResult2(uthamam);
                        countUthamam++;
                    } else {
                        // adhamam
                        match.setMatchResult2(adhamam);
                        countAdhamam++;
                    }
                }
            } // end else
            // traverse to next
            tmpMaleStar = KurTable[rasiFemale].substring(1, 4);
            // tmpMaleStar now holds characters 1 to 3 of the female's entry and tmpFemaleStar the
            // first character of the male's entry; with female kur 1 and male kur 2 these are
            // "EH0" and "B", so result 3 is adhamam.
            tmpFemaleStar = KurTable[rasiMale].substring(0, 1);
            // check whether the male rasi letter is among the female rasi's letters
            if (rasiMale == rasiFemale) {
                // uthamam
                match.setMatchResult3(uthamam);
                countUthamam++;
            } else {
                if (tmpMaleStar.indexOf(tmpFemaleStar) == -1) {
                    match.setMatchResult3(adhamam);
                    countAdhamam++;
                } else {
                    match.setMatchResult3(uthamam);
                    countUthamam++;
                }
            }
            // Traverse to next
            refval = starMale - starFemale;
            // Same 1-based wrap as for kur, but over 28: with the default stars (0-based 0 and
            // 22), 22 - 0 + 1 gives 23, not in the list, so result 4 is adhamam.
            if (refval >= 0) {
                refval += 1;
            } else {
                refval += 28;
            }

            // a star distance of 1, 4, 7, 10, 13, 16, 19, 22 or 25 is uthamam
            switch (refval) {
                case 1:
                case 4:
                case 7:
                case 10:
                case 13:
                case 16:
                case 19:
                case 22:
                case 25:
                    // uthamam
                    match.setMatchResult4(uthamam);
                    countUthamam++;
                    // Marks that a case fired; the switch has no default, so the test below sets
                    // adhamam for every other distance.
                    refval = 100;
                    break;
            } // end switch

            if (refval != 100) {
                // adhamam
                match.setMatchResult4(adhamam);
                countAdhamam++;
            }

            // traverse to next
            tmpMaleStar = starType[starMale + 1].substring(0, 1);
            // First letters are compared; with the defaults the male reads "ASM1" and the female
            // "DPOA", so A against D gives madyamam.
            tmpFemaleStar = starType[starFemale + 1].substring(0, 1);

            if (tmpMaleStar.equals(tmpFemaleStar)) {
                // uthamam
                match.setMatchResult5(uthamam);
                countUthamam++;
            } else {
                // Equal letters are caught first; the remaining pairs are one-directional, so male
                // D with female M is uthamam, male M with female D is madyamam, and any unlisted
                // pair such as male D with female A is adhamam.
                if (tmpMaleStar.equals("D") && tmpFemaleStar.equals("M")) {
                    // uthamam
                    match.setMatchResult5(uthamam);
                    countUthamam++;
                } else {
                    if (tmpMaleStar.equals("M") && tmpFemaleStar.equals("D")) {
                        // madhyamam
                        match.setMatchResult5(madyamam);
                        countMadyamam++;
                    } else {
                        if (tmpMaleStar.equals("A")
                                && tmpFemaleStar.equals("M")) {
                            match.setMatchResult5(madyamam);
                            countMadyamam++;
                        } else {
                            if (tmpMaleStar.equals("A")
                                    && tmpFemaleStar.equals("D")) {
                                match.setMatchResult5(madyamam);
                                countMadyamam++;
                            } else {
                                // adhamam
                                match.setMatchResult5(adhamam);
                                countAdhamam++;
                            }
                        }
                    }
                }
            } // end else

            // traverse to next
            tmpMaleStar = starType[starMale + 1].substring(1, 2);
            tmpFemaleStar = starType[starFemale + 1].substring(1, 2);
            // Second letters: male P with female S is uthamam, S with S or P with P madyamam,
            // anything else adhamam; the defaults give male S and female P, so result 6 is
            // adhamam.
            if (tmpMaleStar.equals("P") && tmpFemaleStar.equals("S")) {
                // uthamam
                match.setMatchResult6(uthamam);
                countUthamam++;
            } else {
                if (tmpMaleStar.equals("S") && tmpFemaleStar.equals("S")) {
                    // madhyamam
                    match.setMatchResult6(madyamam);
                    countMadyamam++;
                } else {
                    if (tmpMaleStar.equals("P") && tmpFemaleStar.equals("P")) {
                        match.setMatchResult6(madyamam);
                        countMadyamam++;
                    } else {
                        // adhamam
                        match.setMatchResult6(adhamam);
                        countAdhamam++;
                    }
                }
            } // end else

            // a star distance of 3, 5 or 7 is adhamam, else uthamam
            // traverse to next

            refval = starMale - starFemale;
            // The distance is recomputed because refval may now hold the sentinel 100; the
            // defaults again give 23, so result 7 is uthamam.
            if (refval >= 0) {
                refval += 1;
            } else {
                refval += 28;
            }

            switch (refval) {
                case 3:
                case 5:
                case 7:
                    // adhamam
                    match.setMatchResult7(adhamam);
                    countAdhamam++;
                    // Sentinel as for result 4; with no default case, every distance other than 3,
                    // 5 or 7 reaches the uthamam branch.
                    refval = 100;
            }
            if (refval != 100) {
                // uthamam
                match.setMatchResult7(uthamam);
                countUthamam++;

            }
            // traverse to next
            refval = starMale - starFemale;
            if (refval >= 0) {
                refval += 1;
            } else {
                refval += 28;
            }
            // A distance of 15 or more scores uthamam and 1 to 14 adhamam; the default distance 23
            // gives uthamam.
            if (refval >= 15) {
                match.setMatchResult8(uthamam);
                countUthamam++;
            } else {
                match.setMatchResult8(adhamam);
                countAdhamam++;
            }
            // traverse to next
            tmpMaleStar = starType[starMale + 1].substring(2, 3);
            // Third letters: only M on both sides scores adhamam; the defaults give M and O, so
            // result 9 is uthamam.
            tmpFemaleStar = starType[starFemale + 1].substring(2, 3);

            if (tmpMaleStar.equals("M") && tmpFemaleStar.equals("M")) {
                // adhamam
                match.setMatchResult9(adhamam);
                countAdhamam++;
            } else {
                // uthamam
                match.setMatchResult9(uthamam);
                countUthamam++;
            }

            // traverse to next
            if (starMale != starFemale) {
                // Equal letters from two different stars score adhamam.
                tmpMaleStar = starType[starMale + 1].substring(3, 4);
                tmpFemaleStar = starType[starFemale + 1].substring(3, 4);
                // Fourth letters; the defaults give '1' and 'A', so result 10 is uthamam. The
                // outer test exists because the same star always has equal letters, and that case
                // scores uthamam instead.
                if (tmpMaleStar.equals(tmpFemaleStar)) {
                    // adhamam
                    match.setMatchResult10(adhamam);
                    countAdhamam++;
                } else {
                    // uthamam
                    match.setMatchResult10(uthamam);
                    countUthamam++;
                }
            } else {
                // uthamam
                match.setMatchResult10(uthamam);
                countUthamam++;
            }
        }
        return match;
    }
}
