/*
 * Holds ten compatibility result codes and turns them into one total score. Each code is an index
 * into the score table, so every code must be 0 to 3, and getResult can be called at any time
 * because all codes start at 0.
 */
package com.renvofen.astrology.calculator.dao;

import java.io.Serializable;

public class Match implements Serializable{

	int matchResult1;
	int matchResult2;
	int matchResult3;
	int matchResult4;
	int matchResult5;
	int matchResult6;
	int matchResult7;
	int matchResult8;
	int matchResult9;
	int matchResult10;
	
	/**
	 * Weight for each result code: code 1 adds 10, code 2 adds 5, and codes 0 and 3 add nothing;
	 * any code outside 0 to 3 makes getResult throw ArrayIndexOutOfBoundsException.
	 */
	int[] score = { 0, 10, 5, 0 };
	
	public int getMatchResult1() {
		return matchResult1;
	}
	public void setMatchResult1(int matchResult1) {
		this.matchResult1 = matchResult1;
	}
	public int getMatchResult2() {
		return matchResult2;
	}
	public void setMatchResult2(int matchResult2) {
		this.matchResult2 = matchResult2;
	}
	public int getMatchResult3() {
		return matchResult3;
	}
	public void setMatchResult3(int matchResult3) {
		this.matchResult3 = matchResult3;
	}
	public int getMatchResult4() {
		return matchResult4;
	}
	public void setMatchResult4(int matchResult4) {
		this.matchResult4 = matchResult4;
	}
	public int getMatchResult5() {
		return matchResult5;
	}
	public void setMatchResult5(int matchResult5) {
		this.matchResult5 = matchResult5;
	}
	public int getMatchResult6() {
		return matchResult6;
	}
	public void setMatchResult6(int matchResult6) {
		this.matchResult6 = matchResult6;
	}
	public int getMatchResult7() {
		return matchResult7;
	}
	public void setMatchResult7(int matchResult7) {
		this.matchResult7 = matchResult7;
	}
	public int getMatchResult8() {
		return matchResult8;
	}
	public void setMatchResult8(int matchResult8) {
		this.matchResult8 = matchResult8;
	}
	public int getMatchResult9() {
		return matchResult9;
	}
	public void setMatchResult9(int matchResult9) {
		this.matchResult9 = matchResult9;
	}
	public int getMatchResult10() {
		return matchResult10;
	}
	public void setMatchResult10(int matchResult10) {
		this.matchResult10 = matchResult10;
	}

	/**
	 * Adds the weights of all ten codes, so the total runs from 0 (no code set) to 100 (every code
	 * 1); for example, codes 1, 1 and 2 with seven zeros give 10 + 10 + 5 = 25.
	 */
	public int getResult(){
		int result = score[matchResult1] + score[matchResult2] + score[matchResult3] +
				score[matchResult4] + score[matchResult5] + score[matchResult6] +
				score[matchResult7] + score[matchResult8] + score[matchResult9] +
				score[matchResult10];
		return result;
	}
		
}
