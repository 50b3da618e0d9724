package br.com.sysazo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.webservice.ClienteREST;
import servidor.ServidorClube;

/** Shared test steps: the stub server up with fresh data, and waiting for the app's async work. */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

	@Before
	public void iniciarServidor() throws Exception {
		ServidorClube.iniciar();
		Atributos.atualizado = false;
	}

	/** Runs the main looper until the condition holds (AsyncTask and Volley answer on it). */
	static void esperar(BooleanSupplier condicao) {
		long fim = System.currentTimeMillis() + 15000;
		while (!condicao.getAsBoolean()) {
			if (System.currentTimeMillis() > fim)
				throw new AssertionError("a condição não aconteceu a tempo");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the activity to start another one, checks which, and returns its intent. */
	static Intent proxima(Activity atual, Class<? extends Activity> esperada) {
		esperar(() -> shadowOf(atual).peekNextStartedActivity() != null);
		Intent intent = shadowOf(atual).getNextStartedActivity();
		assertEquals(esperada.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen the intent names, as the system would. */
	static <T extends Activity> T abrir(Class<T> classe, Intent intent) {
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	static String texto(android.view.View raiz, int id) {
		return ((android.widget.TextView) raiz.findViewById(id)).getText().toString();
	}

	static String texto(Activity tela, int id) {
		return texto(tela.getWindow().getDecorView(), id);
	}

	/** Logs a user in the way InicioActivity does: saved login, then the server's user. */
	static Usuario entrarComo(String login) throws Exception {
		SaveSharedPreference.setUserName(RuntimeEnvironment.getApplication(), login);
		Usuario u = new Usuario();
		u.setLogin(login);
		Atributos.user = new ClienteREST().buscarPorLogin(u);
		return Atributos.user;
	}
}
