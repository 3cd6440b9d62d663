/*
 * Receives a single string, such as the website text from MultiActionClickListener.
 */
package ui;

public interface StringCallback
{
	void onInput(String input);
}
