/*
 * Starting from the package's launcher intent, builds each activity in turn and runs the main
 * looper until that activity starts another one or the wait runs out, then follows the new intent.
 * The loop ends at the first activity that starts nothing. The texts of that last screen are
 * printed by walking its view tree, and its window is drawn to a bitmap and written as PNG.
 */
package br.com.sysazo.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): the host's part, not app code. Runs the manifest's launcher in Robolectric
 * against the backend stand-in, follows the screens it hands on to, prints the last one with its
 * visible texts and saves it as target/tela.png. -Dlogin=X starts as a returning user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar extends TesteBase {

	@Test
	public void iniciar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// An empty login property leaves the stored preference as it is, so the app starts with
		// whatever login is already saved.
		String login = System.getProperty("login", "");
		if (!login.isEmpty())
			SaveSharedPreference.setUserName(app, login);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity tela = null;
		while (intent != null) {
			// The class to build comes from the intent's component, and the same intent, extras
			// included, is handed to the new activity.
			tela = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Allows up to 50 rounds, each advancing the looper by 100 ms and sleeping 20 ms of
			// real time, so background work has time to post its results. That is at most 5 s of
			// looper time per screen.
			for (int i = 0; i < 50 && shadowOf(tela).peekNextStartedActivity() == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
			// getNextStartedActivity removes the intent it returns, while peekNextStartedActivity
			// above left it in place. A null result ends the loop.
			intent = shadowOf(tela).getNextStartedActivity();
		}
		// One more second of looper time lets the last screen settle before it is read and drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Tela: " + tela.getClass().getSimpleName() + "  (aviso: " + ShadowToast.getTextOfLatestToast() + ")");
		View raiz = tela.getWindow().getDecorView();
		imprimirTextos(raiz);
		// The native graphics mode set on the class is what lets draw paint real pixels. The image
		// takes the decor view's laid-out size.
		Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagem));
		try (FileOutputStream png = new FileOutputStream("target/tela.png")) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Imagem: target/tela.png");
	}

	/**
	 * Skips any view that is not VISIBLE, together with all its children. It prints each TextView
	 * with non-empty text, which includes Buttons and EditTexts because they extend TextView, and
	 * recurses depth-first through a ViewGroup's children in order.
	 */
	private static void imprimirTextos(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				imprimirTextos(((ViewGroup) v).getChildAt(i));
	}
}
