package app.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Container class for questions in quiz that matches a topic id
 */
public final class QuizTopic {
	/**
	 * list of questions in the topic
	 */
	@Expose
	@SerializedName("quiz")
	public List<Question2> questions = null;
	/**
	 * current topic level
	 */
	@Expose
	@SerializedName("level")
	public int level;
	/**
	 * formative of question
	 */
	@Expose
	@SerializedName("formative")
	public int formative;
	/**
	 * unique topic id
	 */
	@Expose
	@SerializedName("topicId")
	public int topicId;

	/**
	 * topic number shown with the topic
	 */
	@Expose
	@SerializedName("topicNum")
	public int topicNum;

	/**
	 * @param questions
	 *            list of questions of topic
	 * @param level
	 *            current level of topic
	 * @param formative
	 *            formative of current topic
	 * @param topic_id
	 *            id of topic
	 * @param topicNum
	 *            topic position
	 */
	public QuizTopic(List<Question2> questions, int level, int formative,
			int topic_id, int topicNum) {

		// Stored by reference, not copied, so topics built from the same list share it and
		// clearing one clears both.
		this.questions = questions;
		this.level = level;
		this.formative = formative;
		this.topicId = topic_id;
		this.topicNum = topicNum;
	}

	/**
	 * Leaves questions null; the caller must assign a list before use.
	 */
	public QuizTopic() {
	}

}
