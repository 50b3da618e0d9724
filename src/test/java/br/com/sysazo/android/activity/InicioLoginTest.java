/*
 * Robolectric tests of the start and login screens. They cover no saved login, a saved known or
 * unknown login, a failed first request followed by retry, correct and wrong passwords, and
 * anonymous entry with and without the server. Tests that stop ServidorClube always restart it in
 * a finally block, so later tests find it running.
 */
package br.com.sysazo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import br.com.brivetec.testconsumows.R;
import br.com.sysazo.android.model.Atributos;
import servidor.ServidorClube;

/** Start, log in, enter without login. */
public class InicioLoginTest extends TesteBase {

	@Test
	public void semLoginGuardadoAbreOLoginEEncerra() {
		// With no saved login, InicioActivity must start LoginActivity and finish itself, so Back
		// does not return to it.
		InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
		proxima(inicio, LoginActivity.class);
		assertTrue(inicio.isFinishing());
	}

	@Test
	public void comLoginGuardadoRecarregaOUsuarioEAbreAHome() {
		// A saved login is reloaded: the welcome toast must show the user's name and the shared
		// user must get id 1.
		SaveSharedPreference.setUserName(RuntimeEnvironment.getApplication(), "ana@clube.example");
		InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
		proxima(inicio, HomeActivity.class);
		assertEquals("Seja bem vindo Ana Souza", ShadowToast.getTextOfLatestToast());
		assertEquals(Long.valueOf(1), Atributos.user.getIdUsuario());
	}

	@Test
	public void loginGuardadoDesconhecidoVoltaAoLogin() {
		// An unknown saved login must go back to the login screen with a not-found toast.
		SaveSharedPreference.setUserName(RuntimeEnvironment.getApplication(), "ninguem");
		InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
		proxima(inicio, LoginActivity.class);
		assertEquals("Usuário não encontrado", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void servidorForaDoArMostraOBotaoQueTentaDeNovo() throws Exception {
		SaveSharedPreference.setUserName(RuntimeEnvironment.getApplication(), "ana@clube.example");
		// parar() is called before the activity is built, so its first request fails.
		ServidorClube.parar();
		InicioActivity inicio;
		try {
			inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
			View retry = inicio.findViewById(R.id.retry);
			// The retry view appears only after the failed request returns, hence the wait.
			esperar(() -> retry.getVisibility() == View.VISIBLE);
			assertEquals("Erro na conexão com o servidor", ShadowToast.getTextOfLatestToast());
		} finally {
			ServidorClube.iniciar();
		}
		// With iniciar() already called, a click on retry must now reach HomeActivity.
		inicio.findViewById(R.id.retry).performClick();
		proxima(inicio, HomeActivity.class);
	}

	/**
	 * Types the login and password and clicks entrar_autenticar. It does not wait, so callers
	 * check the outcome themselves.
	 */
	private LoginActivity entrar(String login, String senha) {
		LoginActivity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) tela.findViewById(R.id.login)).setText(login);
		((EditText) tela.findViewById(R.id.senha)).setText(senha);
		tela.findViewById(R.id.entrar_autenticar).performClick();
		return tela;
	}

	@Test
	public void loginCertoGuardaOLoginEAbreAHome() {
		// The login is typed with spaces around it and inside it, and the saved value must contain
		// none. The screen is therefore expected to drop every space before sending and saving the
		// login.
		LoginActivity tela = entrar(" ana@clube .example ", "ana#123");
		proxima(tela, HomeActivity.class);
		assertEquals("ana@clube.example", SaveSharedPreference.getUserName(tela));
		assertEquals("Seja bem vindo Ana Souza", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void senhaErradaAvisaENaoEntra() {
		LoginActivity tela = entrar("ana@clube.example", "errada");
		// A wrong password must start no activity and leave the saved login as the empty string.
		esperar(() -> "Login e/ou senha incorreto".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(tela).getNextStartedActivity());
		assertEquals("", SaveSharedPreference.getUserName(tela));
	}

	@Test
	public void entrarSemLoginAbreAsCategorias() {
		LoginActivity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Anonymous entry must load two benefits into Atributos.vantagensDTO and open the
		// categories screen.
		tela.findViewById(R.id.entrar_anonimo).performClick();
		proxima(tela, VantagensCategoriaActivity.class);
		assertEquals(2, Atributos.vantagensDTO.size());
	}

	@Test
	public void entrarSemLoginComServidorForaDoArMostraErroDeRede() throws Exception {
		// Without the server, anonymous entry must open ErroRedeActivity instead of the
		// categories.
		ServidorClube.parar();
		try {
			LoginActivity tela = Robolectric.buildActivity(LoginActivity.class).setup().get();
			tela.findViewById(R.id.entrar_anonimo).performClick();
			proxima(tela, ErroRedeActivity.class);
		} finally {
			ServidorClube.iniciar();
		}
	}
}
