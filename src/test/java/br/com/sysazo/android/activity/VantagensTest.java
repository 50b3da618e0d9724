/*
 * Exercises the partner and advantage screens under Robolectric against ServidorClube, whose data
 * TesteBase reloads before each test, so edits a test makes to ServidorClube.dados don't reach the
 * next one. Tests either build a screen directly after putting what it needs into the static
 * fields of Atributos, or follow the app's own navigation with proxima and abrir. Answers come
 * back asynchronously, so checks on views, toasts and the recorded uses in dados run only after
 * esperar has seen the expected state.
 */
package br.com.sysazo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.brivetec.testconsumows.R;
import br.com.sysazo.android.model.ArrayAdapterVantagemDTO;
import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Categoria;
import br.com.sysazo.android.model.VantagemDTO;
import br.com.sysazo.android.webservice.ClienteREST;
import servidor.ServidorClube;

/** Categories, partner detail, a partner's advantages and their use on a card. */
public class VantagensTest extends TesteBase {

	@Test
	public void umaAbaPorCategoriaEUmParceiroAbreOSeuDetalhe() throws Exception {
		// The partner list is fetched synchronously and stored before the activity is built; the
		// seven tabs and the single bar partner asserted below come from the server's data.
		Atributos.vantagensDTO = new ClienteREST().getListaVantagemDTO();
		VantagensCategoriaActivity tela = Robolectric.buildActivity(VantagensCategoriaActivity.class).setup().get();
		assertEquals(7, tela.getActionBar().getTabCount());
		assertEquals(Categoria.BARES.valor, tela.getActionBar().getTabAt(0).getText());

		ViewPager pager = (ViewPager) tela.findViewById(R.id.pager);
		// Descends only through first children, so the list found belongs to the pager's first
		// page.
		ListView bares = primeiraLista(pager);
		assertEquals(1, bares.getAdapter().getCount());
		assertEquals("Bar do Zé", texto(bares.getAdapter().getView(0, null, bares), R.id.titulo_vantagem));
		// The click uses a freshly built row; the detail intent's id of 10 is the clicked
		// partner's id.
		bares.performItemClick(bares.getAdapter().getView(0, null, bares), 0, 0);
		Intent detalhe = proxima(tela, VantagemDetalheActivity.class);
		assertEquals(10L, detalhe.getLongExtra("id", 0));
	}

	/** The list of the pager's first page (the pages hold their lists a few layouts deep). */
	private static ListView primeiraLista(View v) {
		// Recursion ends at the first ListView, or at null when the chain of first children
		// reaches a view that is neither a list nor a group.
		if (v instanceof ListView)
			return (ListView) v;
		if (v instanceof ViewGroup)
			return primeiraLista(((ViewGroup) v).getChildAt(0));
		return null;
	}

	/**
	 * Builds the intent the partner list would send: the id picks the partner, and any photo path
	 * does, since the server answers a placeholder image for every path outside its REST prefix. A
	 * bare Activity only supplies the Context the Intent constructor needs.
	 */
	private Intent detalhe(long id) {
		Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), VantagemDetalheActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("caminhoFoto", "imagens-empresas/" + id + "/thumb.png");
		return intent;
	}

	@Test
	public void detalheMostraVantagensContatoELocais() {
		VantagemDetalheActivity tela = abrir(VantagemDetalheActivity.class, detalhe(10));
		// The tab count is polled rather than asserted at once, since the three tabs may only
		// appear after the server's answer is handled.
		esperar(() -> tela.getActionBar().getTabCount() == 3);
		ViewPager pager = (ViewPager) tela.findViewById(R.id.pager);
		// The pages are filled in after the tabs, so the test waits separately for a view inside
		// them.
		esperar(() -> pager.findViewById(R.id.site_value) != null);
		assertEquals(2, ((ListView) pager.findViewById(R.id.vantagens_empresadto)).getAdapter().getCount());
		assertEquals("www.bardoze.example", texto(pager, R.id.site_value));
		assertEquals("contato@bardoze.example", texto(pager, R.id.email_value));
		assertEquals("(11) 3333-4444", texto(pager, R.id.fone_value));
		// With partner 10's data, the Facebook link shows while both Instagram views are hidden.
		assertEquals(View.VISIBLE, pager.findViewById(R.id.facebook_value).getVisibility());
		assertEquals(View.GONE, pager.findViewById(R.id.instagram_value).getVisibility());
		assertEquals(View.GONE, pager.findViewById(R.id.icon_instagram).getVisibility());

		// Selecting the third tab makes the pager create the places page, which is why the test
		// waits for its container.
		tela.getActionBar().setSelectedNavigationItem(2);
		esperar(() -> pager.findViewById(R.id.container_local) != null);
		LinearLayout locais = (LinearLayout) pager.findViewById(R.id.container_local);
		// Each place is one TextView; the first text ends with its complement, the second place
		// has none and ends at its district.
		assertEquals(2, locais.getChildCount());
		assertEquals("Avenida Central, 100, Centro. Loja 2", ((TextView) locais.getChildAt(0)).getText().toString());
		assertEquals("Rua da Praia, 25, Orla.", ((TextView) locais.getChildAt(1)).getText().toString());
		assertEquals("Seg a Sex 18h às 2h", texto(pager, R.id.horario_value));
	}

	@Test
	public void detalheComServidorForaDoArAvisa() throws Exception {
		// With the server down the request fails and the screen must show the connection-error
		// toast.
		ServidorClube.parar();
		try {
			abrir(VantagemDetalheActivity.class, detalhe(10));
			esperar(() -> "Erro na conexão com o servidor".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// The finally restarts the server even when the wait fails. parar keeps the old port
			// number, so the restarted server binds the same port and the URLs already in the
			// system properties stay valid.
			ServidorClube.iniciar();
		}
	}

	@Test
	public void parceiroSemListaDeVantagensMostraAListaVazia() {
		// Index 1 of empresas is taken as the partner with id 20; with its vantagens entry gone,
		// the detail answer has no advantage array, and the screen must still show an empty list.
		ServidorClube.dados.getAsJsonArray("empresas").get(1).getAsJsonObject().remove("vantagens");
		VantagemDetalheActivity tela = abrir(VantagemDetalheActivity.class, detalhe(20));
		ViewPager pager = (ViewPager) tela.findViewById(R.id.pager);
		esperar(() -> pager.findViewById(R.id.vantagens_empresadto) != null);
		assertEquals(0, ((ListView) pager.findViewById(R.id.vantagens_empresadto)).getAdapter().getCount());
	}

	@Test
	public void linhaReaproveitadaDeParceiroSemFotoNaoMostraAFotoAnterior() throws Exception {
		// Without caminhoFoto, the second partner's row has no photo to load.
		ServidorClube.dados.getAsJsonArray("empresas").get(1).getAsJsonObject().remove("caminhoFoto");
		// A new image loader, as at the app's start: one kept from an earlier test may wait on
		// that test's answers.
		Atributos.imageLoader = null;
		// parceiros[0] keeps its photo path and parceiros[1] now lacks one.
		VantagemDTO[] parceiros = new ClienteREST().getListaVantagemDTO().toArray(new VantagemDTO[0]);
		Activity tela = Robolectric.buildActivity(Activity.class).setup().get();
		ListView lista = new ListView(tela);
		ArrayAdapterVantagemDTO adapter = new ArrayAdapterVantagemDTO(tela, R.layout.list_view_row_item_parceiros, parceiros);
		View linha = adapter.getView(0, null, lista);
		// The row is measured and laid out at 480 px wide, as a list would do, before its photo is
		// awaited.
		linha.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		linha.layout(0, 0, 480, linha.getMeasuredHeight());
		ImageView foto = (ImageView) linha.findViewById(R.id.img_vantagem);
		// Waits until the first partner's placeholder photo has actually been decoded into the
		// ImageView.
		esperar(() -> foto.getDrawable() != null && ((BitmapDrawable) foto.getDrawable()).getBitmap() != null);
		// Passing the old row as convertView must return that same view, so foto is now the
		// ImageView of the photoless partner and must no longer hold the earlier bitmap.
		assertEquals(linha, adapter.getView(1, linha, lista));
		assertNull(((BitmapDrawable) foto.getDrawable()).getBitmap());
	}

	/** Home of the partner, eventos, then the first of its advantages. */
	private VantagensActivity abrirVantagemDoParceiro() throws Exception {
		// Logged in as the partner, the eventos button on HomeActivity leads to that partner's own
		// advantage list.
		entrarComo("bardoze");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.eventos).performClick();
		VantagensEmpresaActivity lista = abrir(VantagensEmpresaActivity.class, proxima(home, VantagensEmpresaActivity.class));
		ListView vantagens = (ListView) lista.findViewById(R.id.vantagens_empresa);
		assertEquals(2, vantagens.getAdapter().getCount());
		vantagens.performItemClick(vantagens.getAdapter().getView(0, null, vantagens), 0, 0);
		Intent intent = proxima(lista, VantagensActivity.class);
		// The first row's advantage id and validity date travel as extras to VantagensActivity.
		assertEquals(101L, intent.getLongExtra("id", 0));
		assertEquals("31/12/2027", intent.getStringExtra("data"));
		return abrir(VantagensActivity.class, intent);
	}

	/**
	 * Stands in for the camera scan: clicking ler must start CameraTestActivity for a result, and
	 * the test answers RESULT_OK with the card number under idCliente.
	 */
	private void lerCartao(VantagensActivity tela, String numero) {
		tela.findViewById(R.id.ler).performClick();
		Intent camera = shadowOf(tela).getNextStartedActivityForResult().intent;
		assertEquals(CameraTestActivity.class.getName(), camera.getComponent().getClassName());
		shadowOf(tela).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("idCliente", numero));
	}

	/** Clicks consumir and waits until the progress dialog's watcher has seen the answer. */
	private void consumir(VantagensActivity tela) {
		// The click shows a progress dialog; once it closes, the server's answer has been handled.
		tela.findViewById(R.id.consumir).performClick();
		esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void parceiroUsaUmaVantagemNoCartaoLidoDoSocio() throws Exception {
		VantagensActivity tela = abrirVantagemDoParceiro();
		assertEquals("Chope em dobro", texto(tela, R.id.nomeVantagem));
		((TextView) tela.findViewById(R.id.quantidade_valor)).setText("2");
		lerCartao(tela, "1412000000000001");
		// The scanned number is copied into the code field.
		assertEquals("1412000000000001", texto(tela, R.id.codigo_valor));
		consumir(tela);

		Intent resultado = proxima(tela, IdentificacaoResultadoActivity.class);
		// The exact string compare also fixes field order: confirmar-uso-vantagem adds idVantagem,
		// idUsuario (the card owner's id, 1) and quantidade, in that order.
		assertEquals("{\"idVantagem\":101,\"idUsuario\":1,\"quantidade\":2}", ServidorClube.dados.getAsJsonArray("usos").get(0).toString());
		IdentificacaoResultadoActivity identificacao = abrir(IdentificacaoResultadoActivity.class, resultado);
		assertEquals("1412000000000001", texto(identificacao, R.id.qrcode_cliente));
		assertEquals("Ana Souza", texto(identificacao, R.id.nome_cliente));
		assertEquals("Cartão VÁLIDO", texto(identificacao, R.id.msg_resultado));
		// voltar returns to the partner's advantage list.
		identificacao.findViewById(R.id.voltar).performClick();
		proxima(identificacao, VantagensEmpresaActivity.class);

		// usar_vantagem repeats the same use from the result screen, so a second identical entry
		// must be recorded.
		identificacao.findViewById(R.id.usar_vantagem).performClick();
		esperar(() -> "Vantagem utilizada com sucesso!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(ServidorClube.dados.getAsJsonArray("usos").get(0), ServidorClube.dados.getAsJsonArray("usos").get(1));
	}

	@Test
	public void ouvinteDaListaAbreAVantagemDaLinha() throws Exception {
		entrarComo("bardoze");
		// The list screen is given this partner's advantages before it is built.
		Atributos.vantagens = new ClienteREST().getVantagens(Atributos.user);
		VantagensEmpresaActivity lista = Robolectric.buildActivity(VantagensEmpresaActivity.class).setup().get();
		ListView vantagens = (ListView) lista.findViewById(R.id.vantagens_empresa);
		// Calls the listener directly, not through performItemClick, so OnVantagemClickListener
		// itself is tested; row 1 is the advantage with id 102.
		new OnVantagemClickListener().onItemClick(vantagens, vantagens.getAdapter().getView(1, null, vantagens), 1, 1);
		Intent intent = proxima(lista, VantagensActivity.class);
		assertEquals(102L, intent.getLongExtra("id", 0));
		assertEquals("Entrada grátis", texto(abrir(VantagensActivity.class, intent), R.id.nomeVantagem));
	}

	@Test
	public void quantidadeVaziaOuZeroERecusada() throws Exception {
		VantagensActivity tela = abrirVantagemDoParceiro();
		((TextView) tela.findViewById(R.id.codigo_valor)).setText("1412000000000001");
		// An empty field, zero and 99999999999, which is larger than the largest int of
		// 2147483647, each get the same toast.
		for (String quantidade : new String[] { "", "0", "99999999999" }) {
			((TextView) tela.findViewById(R.id.quantidade_valor)).setText(quantidade);
			tela.findViewById(R.id.consumir).performClick();
			assertEquals("Coloque uma quantidade válida de vantagens", ShadowToast.getTextOfLatestToast());
		}
		// No screen starts and no use is recorded, so rejected quantities never reach the server.
		assertNull(shadowOf(tela).getNextStartedActivity());
		assertEquals(0, ServidorClube.dados.getAsJsonArray("usos").size());
		// Reading a card still works after the rejections.
		lerCartao(tela, "1412000000000001");
		assertEquals("1412000000000001", texto(tela, R.id.codigo_valor));
	}

	@Test
	public void cartaoDesconhecidoOuSemSocioEAvisado() throws Exception {
		VantagensActivity tela = abrirVantagemDoParceiro();
		((TextView) tela.findViewById(R.id.quantidade_valor)).setText("1");
		// A number matching no card gets the id -2 back from the server, and a card found without
		// an owner gets -1; each code has its own toast.
		String[][] casos = { { "9999", "Código do cartão inválido" }, { "1412000000000003", "Usuário inexistente" } };
		for (String[] caso : casos) {
			((TextView) tela.findViewById(R.id.codigo_valor)).setText(caso[0]);
			consumir(tela);
			assertEquals(caso[1], ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(tela).getNextStartedActivity());
	}

	@Test
	public void cartaoBloqueadoMostraBloqueado() throws Exception {
		// The use is confirmed ahead of time and stored where the result screen reads it. For a
		// card that is not ATIVO the server records nothing and answers the owner with idUsuario
		// 0, shown as a blocked card in red with the owner's name.
		Atributos.usuarioRetorno = new ClienteREST().usarVantagemCode("101", "1412000000000002", "1");
		Intent intent = new Intent().putExtra("qrCode", "1412000000000002");
		IdentificacaoResultadoActivity tela = abrir(IdentificacaoResultadoActivity.class, intent);
		TextView mensagem = (TextView) tela.findViewById(R.id.msg_resultado);
		assertEquals("Cartão Bloqueado", mensagem.getText().toString());
		assertEquals(Color.RED, mensagem.getCurrentTextColor());
		assertEquals("João Lima", texto(tela, R.id.nome_cliente));
	}
}
