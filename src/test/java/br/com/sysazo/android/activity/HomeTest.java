/*
 * Robolectric tests of HomeActivity. They cover which buttons each login sees on phone and tablet
 * layouts and where those buttons lead, logout, when the menu offers an update, and the pub-crawl
 * path for a business login. Each test logs in through the inherited entrarComo before building
 * the screen, and checks navigation with proxima.
 */
package br.com.sysazo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.brivetec.testconsumows.R;
import br.com.sysazo.android.model.Atributos;
import servidor.ServidorClube;

/** Home by user type and screen, the version check, the pub-crawl section. */
public class HomeTest extends TesteBase {

	/**
	 * setup() takes the activity through create, start, resume and visible, so its layout is in
	 * place and its first requests have started before any assertion.
	 */
	private HomeActivity abrirHome(String login) throws Exception {
		entrarComo(login);
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void clienteNoCelularSoVeVantagensQueAbreAsCategorias() throws Exception {
		// On the default phone layout a client login has no events, card-sale or pub-crawl views,
		// so findViewById returns null for all three.
		HomeActivity home = abrirHome("ana@clube.example");
		assertNull(home.findViewById(R.id.eventos));
		assertNull(home.findViewById(R.id.vender_cartao));
		assertNull(home.findViewById(R.id.pubcrawl));
		home.findViewById(R.id.validar_vantagem).performClick();
		proxima(home, VantagensCategoriaActivity.class);
	}

	@Test
	@Config(qualifiers = "xlarge-port")
	public void administradorNoTabletTemOLayoutDeTabletEVende() throws Exception {
		HomeActivity home = abrirHome("admin");
		Button vender = (Button) home.findViewById(R.id.vender_cartao);
		// The sale button must be 24sp, that is 24 times scaledDensity in pixels, within 0.1. At a
		// scaledDensity of 1.5 that is 36 px.
		assertEquals(24 * home.getResources().getDisplayMetrics().scaledDensity, vender.getTextSize(), 0.1);
		assertNotNull(home.findViewById(R.id.validar_vantagem));
		assertNotNull(home.findViewById(R.id.eventos));
		vender.performClick();
		proxima(home, VendaActivity.class);
	}

	@Test
	public void logoutLimpaOLoginGuardadoEAbreOLogin() throws Exception {
		HomeActivity home = abrirHome("ana@clube.example");
		// After logout the saved login must be the empty string and the shared user must have no
		// id.
		shadowOf(home).clickMenuItem(HomeActivity.MENU_LOGOUT);
		proxima(home, LoginActivity.class);
		assertEquals("", SaveSharedPreference.getUserName(home));
		assertNull(Atributos.user.getIdUsuario());
	}

	/**
	 * Sets the app version the server reports and the starting value of the flag, then opens the
	 * home screen. It waits until the flag differs from that starting value, then builds a fresh
	 * options menu and reports whether the update item is in it.
	 */
	private boolean ofereceAtualizar(int versaoDoServidor, boolean atualizadoAntes) throws Exception {
		ServidorClube.dados.addProperty("versaoApp", versaoDoServidor);
		Atributos.atualizado = atualizadoAntes;
		HomeActivity home = abrirHome("ana@clube.example");
		// Without this wait the menu could be built before the version check has finished.
		esperar(() -> Atributos.atualizado != atualizadoAntes);
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		return menu.findItem(R.id.action_update) != null;
	}

	@Test
	public void menuOfereceAtualizarSoQuandoOAppEstaDesatualizado() throws Exception {
		// Version 2 with the flag starting true must change the flag and offer the update. Version
		// 1 with the flag starting false must also change the flag, but offer no update.
		assertEquals(true, ofereceAtualizar(2, true));
		assertEquals(false, ofereceAtualizar(1, false));
	}

	@Test
	public void empresaAbreOsPubCrawlsEEscolheUmEvento() throws Exception {
		// A business login sees the pub-crawl button.
		HomeActivity home = abrirHome("bardoze");
		home.findViewById(R.id.pubcrawl).performClick();
		// The intent that the home screen started is used to open HomePubActivity, which must show
		// the business name.
		HomePubActivity pub = abrir(HomePubActivity.class, proxima(home, HomePubActivity.class));
		assertEquals("Bar do Zé", ((TextView) pub.findViewById(R.id.nomeUsuario)).getText().toString());

		pub.findViewById(R.id.eventos_pub).performClick();
		// The event list arrives after the click, so the test waits for the dialog before reading
		// it.
		esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Selecione um Evento", shadowOf(dialogo).getTitle().toString());
		ListView lista = (ListView) shadowOf(dialogo).getView();
		// The dialog must list two events.
		assertEquals(2, lista.getAdapter().getCount());

		// getView(1, null, lista) builds the row for the second event, and 1 is passed as both the
		// click position and the row id. The PubCrawlActivity started afterwards must carry that
		// event's name and date as extras.
		lista.performItemClick(lista.getAdapter().getView(1, null, lista), 1, 1);
		Intent evento = proxima(pub, PubCrawlActivity.class);
		assertEquals("Pub Crawl Orla", evento.getStringExtra("nome"));
		assertEquals("20/02/2027", evento.getStringExtra("data"));
	}
}
