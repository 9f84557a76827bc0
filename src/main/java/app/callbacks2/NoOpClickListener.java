/*
 * Provides one shared click listener whose onClick ignores every click.
 */
package app.callbacks2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
	public static final NoOpClickListener instance = new NoOpClickListener();

	@Override
	public void onClick(View v) {
	}
}
