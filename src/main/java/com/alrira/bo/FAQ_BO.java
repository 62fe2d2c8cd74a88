package com.alrira.bo;

/** One frequently asked question and its answer. */
public class FAQ_BO {

	private String question, answer;

	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
