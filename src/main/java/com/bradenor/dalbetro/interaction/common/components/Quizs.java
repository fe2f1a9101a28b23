/*
 * Holds a list of questions together with a level, a formative number, a topic id and a topic
 * number. A comparator orders quizzes by level.
 */
package com.bradenor.dalbetro.interaction.common.components;

import java.util.Comparator;
import java.util.List;

public class Quizs {
	/**
	 * Left null by the no-argument constructor, so addQuestions fails until setQuestions supplies
	 * a list.
	 */
	public List<Question> quiz = null;
	private int level;
	private int formative;
	private int topicId;
	private int topicNum;

	public Quizs() {
	}

	public Quizs(List<Question> quiz, int level, int formative, int topicId, int topicNum) {
		this.quiz = quiz;
		this.level = level;
		this.formative = formative;
		this.topicId = topicId;
		this.topicNum = topicNum;
	}

	public void addQuestions(Question question) {
		quiz.add(question);
	}

	public void addQuestions(List<Question> question) {
			quiz.addAll(question);
	}

	public int getFormative() {
		return formative;
	}

	public int getLevel() {
		return level;
	}

	public List<Question> getQuestions() {
		return quiz;
	}

	/**
	 * The copy receives the same list reference, so questions added through either object appear
	 * in both.
	 */
	public Quizs getQuizsClone() {
		return new Quizs(quiz, level, formative, topicId, topicNum);
	}
	public int getTopicId() {
		return topicId;
	}

	public int getTopicNum() {
		return topicNum;
	}

	public void setFormative(int formative) {
		this.formative = formative;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setQuestions(List<Question> quiz) {
		this.quiz = quiz;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setTopicNum(int topicNum) {
		this.topicNum = topicNum;
	}

	/**
	 * Sorts in ascending order of level, and equal levels compare as 0. It is an inner class, so
	 * an instance needs an enclosing Quizs object.
	 */
	public class QuizLevelComparator implements Comparator<Quizs> {
		@Override
		public int compare(Quizs o1, Quizs o2) {
			if (o1.getLevel() > o2.getLevel())
				return 1;
			else if (o1.getLevel() < o2.getLevel())
				return -1;

			return 0;
		}

	}

}
