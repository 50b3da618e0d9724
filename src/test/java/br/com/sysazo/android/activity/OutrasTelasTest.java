/*
 * Each test builds its screen with setup(), drives it through views, menus or direct calls, and
 * checks toasts, view texts, started intents and the contents of ServidorClube.dados. Tests that
 * call ServidorClube.parar() call iniciar() in a finally block so later tests find the server
 * running.
 */
package br.com.sysazo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import br.com.brivetec.testconsumows.R;
import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Cliente;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.utils.CartaoUtils;
import br.com.sysazo.android.webservice.ClienteREST;
import servidor.ServidorClube;

/** Scanner, network-error screen, customer lookup, menus, other ClienteREST calls. */
public class OutrasTelasTest extends TesteBase {

	/** A 640x480 NV21 preview frame; with a text, that text as a QR code in its middle. */
	private static byte[] quadro(String texto) throws Exception {
		// An NV21 frame is width*height luma bytes plus half as many interleaved chroma bytes:
		// 640*480*3/2 = 460800.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		// The whole luma plane is set to 0xEB, a light background against the 0x10 modules drawn
		// below.
		Arrays.fill(nv21, 0, 640 * 480, (byte) 0xEB);
		// All chroma bytes are 128. PlanarYUVLuminanceSource reads only the luma plane, so these
		// bytes play no part in decoding.
		Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
		if (texto != null) {
			// QRCodeWriter scales the code, quiet zone included, to fill the 300x300 matrix.
			BitMatrix qr = new QRCodeWriter().encode(texto, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 300; x++)
					if (qr.get(x, y))
						nv21[(y + 90) * 640 + x + 170] = 0x10;
		}
		return nv21;
	}

	@Test
	public void scannerDevolveOCodigoLidoEIgnoraQuadroSemCodigo() throws Exception {
		CameraTestActivity tela = Robolectric.buildActivity(CameraTestActivity.class).setup().get();
		// mCamera is private, so it is read by reflection. It was opened by onResume during
		// setup().
		Camera camera = ReflectionHelpers.getField(tela, "mCamera");
		// A frame with no code makes decode throw, and the activity catches that, so it must stay
		// open.
		shadowOf(camera).invokePreviewCallback(quadro(null));
		assertTrue(!tela.isFinishing());
		// The second frame decodes, so the activity must finish with RESULT_OK and the decoded
		// text under idCliente.
		shadowOf(camera).invokePreviewCallback(quadro("1412000000000001"));
		assertTrue(tela.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
		assertEquals("1412000000000001", shadowOf(tela).getResultIntent().getStringExtra("idCliente"));
	}

	@Test
	public void erroDeRedeNoCelularMostraAImagemDeCelularEFazLogout() throws Exception {
		entrarComo("ana@clube.example");
		ErroRedeActivity tela = Robolectric.buildActivity(ErroRedeActivity.class).setup().get();
		ImageView imagem = (ImageView) tela.findViewById(R.id.image_erro_rede);
		// On the default phone-size screen the background must come from erro_rede_celular. Menu
		// item 0 must then log out, open the login screen and clear the saved login.
		assertEquals(R.drawable.erro_rede_celular, shadowOf(imagem.getBackground()).getCreatedFromResId());
		shadowOf(tela).clickMenuItem(0);
		proxima(tela, LoginActivity.class);
		assertEquals("", SaveSharedPreference.getUserName(tela));
	}

	@Test
	public void buscaDeClienteMostraNomeRuaECpf() {
		MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) tela.findViewById(R.id.editText1)).setText("1");
		tela.findViewById(R.id.buscar).performClick();
		esperar(() -> texto(tela, R.id.valorNome).length() > 0);
		assertEquals("Ana Souza", texto(tela, R.id.valorNome));
		assertEquals("Rua das Flores", texto(tela, R.id.valorEndereco));
		assertEquals("111.222.333-44", texto(tela, R.id.valorCpf));
	}

	@Test
	public void buscaComCodigoInvalidoOuServidorForaDoArAvisa() throws Exception {
		MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With the code field still empty the click must warn at once; no wait comes before this
		// assertion.
		tela.findViewById(R.id.buscar).performClick();
		assertEquals("Entre com um código de cliente válido", ShadowToast.getTextOfLatestToast());
		((EditText) tela.findViewById(R.id.editText1)).setText("1");
		// A valid code with the server stopped must end in the connection-error toast.
		ServidorClube.parar();
		try {
			tela.findViewById(R.id.buscar).performClick();
			esperar(() -> "Erro na conexão com o servidor".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ServidorClube.iniciar();
		}
	}

	@Test
	public void cartaoGeradoTemAnoMesEDezesseisDigitos() throws Exception {
		// The number must be 16 digits whose first four equal today's date formatted as yyMM.
		String numero = CartaoUtils.gerarCartao();
		assertTrue(numero, numero.matches("\\d{16}"));
		assertEquals(new SimpleDateFormat("yyMM").format(new Date()), numero.substring(0, 4));
	}

	@Test
	public void voltarAbreATelaAnteriorELogoutLimpaOUsuario() throws Exception {
		entrarComo("ana@clube.example");
		// The benefit list is fetched directly and stored before the categories screen is built.
		Atributos.vantagensDTO = new ClienteREST().getListaVantagemDTO();
		VantagensCategoriaActivity categorias = Robolectric.buildActivity(VantagensCategoriaActivity.class).setup().get();
		// action_back must open HomeActivity. The same activity then takes menu item 0, which must
		// log out, clearing the user's id and the saved login.
		shadowOf(categorias).clickMenuItem(R.id.action_back);
		proxima(categorias, HomeActivity.class);
		shadowOf(categorias).clickMenuItem(0);
		proxima(categorias, LoginActivity.class);
		assertNull(Atributos.user.getIdUsuario());
		assertEquals("", SaveSharedPreference.getUserName(categorias));
	}

	@Test
	public void chamadasDoClienteRestQueNenhumaTelaFaz() throws Exception {
		ClienteREST rest = new ClienteREST();
		// The server must start with two customers and exactly one sales user in these calls.
		assertEquals(2, rest.getListaCliente().size());
		List<Usuario> vendedores = rest.getUsuariosVenda();
		assertEquals(1, vendedores.size());
		assertEquals("Carlos Admin", vendedores.get(0).getNome());

		Cliente novo = new Gson().fromJson("{\"login\":\"rita\",\"nome\":\"Rita Melo\",\"cpf\":\"999\"}", Cliente.class);
		// inserirCliente returns the new id as text. The insert raises the count to 3, and
		// deletarCliente must return "true" and bring the count back to 2.
		int id = Integer.parseInt(rest.inserirCliente(novo));
		assertEquals("Rita Melo", rest.getCliente(id).getNome());
		assertEquals(3, rest.getListaCliente().size());
		assertEquals("true", rest.deletarCliente(id));
		assertEquals(2, rest.getListaCliente().size());

		// buscarPorQRCode with benefit 101 must return id 1 for one login and a negative id for
		// another. usarVantagem(101, 1, 3) must return user 1 and record exactly one entry in the
		// usos array.
		Usuario ana = entrarComo("ana@clube.example");
		assertEquals(Long.valueOf(1), rest.buscarPorQRCode(ana, 101L).getIdUsuario());
		Usuario joao = entrarComo("joao@clube.example");
		assertTrue(rest.buscarPorQRCode(joao, 101L).getIdUsuario() < 0);
		assertEquals(Long.valueOf(1), rest.usarVantagem(101, 1, 3).getIdUsuario());
		assertEquals(1, servidor.ServidorClube.dados.getAsJsonArray("usos").size());
		// Fetching the deleted id must throw. fail() throws AssertionError, which is an Error
		// rather than an Exception, so the catch below does not swallow it.
		try {
			rest.getCliente(id);
			fail("cliente apagado ainda encontrado");
		} catch (Exception esperado) {
		}
	}
}
