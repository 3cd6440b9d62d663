/*
 * Receives a selected integer index; MultiActionClickListener calls it on a dialog click.
 */
package ui;

public interface IndexCallback
{
	void onIndexSelected(int index);
}
