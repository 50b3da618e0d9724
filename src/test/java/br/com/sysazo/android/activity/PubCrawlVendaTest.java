/*
 * Robolectric tests of PubCrawlActivity ticket checks and VendaActivity card sales. Tickets are
 * fed in without a camera: the scanner request is answered with a result intent. Each sale fills
 * the form, picks a plan and waits for the toast the click produces.
 */
package br.com.sysazo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import br.com.brivetec.testconsumows.R;

/** A pub-crawl ticket checked and used, a card sold. */
public class PubCrawlVendaTest extends TesteBase {

	/**
	 * Clicks verificar_ingresso and checks that the activity started for a result is
	 * CameraTestActivity. It then delivers RESULT_OK with the code under idCliente, the same extra
	 * CameraTestActivity returns.
	 */
	private void lerIngresso(PubCrawlActivity tela, String codigo) {
		tela.findViewById(R.id.verificar_ingresso).performClick();
		Intent camera = shadowOf(tela).getNextStartedActivityForResult().intent;
		assertEquals(CameraTestActivity.class.getName(), camera.getComponent().getClassName());
		shadowOf(tela).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("idCliente", codigo));
	}

	@Test
	public void ingressoLidoMostraODonoEUsadoNaoValeDeNovo() {
		// The event arrives as extras: the id as a long, and the name, date and route as strings.
		Intent evento = new Intent().putExtra("id", 1L).putExtra("nome", "Pub Crawl Centro")
				.putExtra("data", "15/01/2027").putExtra("roteiro", "Bar do Zé, Pub Inglês, Choperia");
		PubCrawlActivity tela = abrir(PubCrawlActivity.class, evento);
		assertEquals("Pub Crawl Centro", texto(tela, R.id.nome_pub));
		View utilizar = tela.findViewById(R.id.utilizar_ingresso);

		// Ticket PUB-0001 must show its owner and the use button. Using it must toast success and
		// hide the button.
		lerIngresso(tela, "PUB-0001");
		esperar(() -> utilizar.getVisibility() == View.VISIBLE);
		assertEquals("Marina Costa", texto(tela, R.id.sujeito));
		utilizar.performClick();
		esperar(() -> "Ingresso utilizado com sucesso!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, utilizar.getVisibility());

		// The same ticket read again must be refused as already used. PUB-0101 must show the
		// button again, and PUB-9999 must be refused as invalid with the button hidden.
		lerIngresso(tela, "PUB-0001");
		esperar(() -> "Este ingresso já foi utilizado".equals(ShadowToast.getTextOfLatestToast()));
		lerIngresso(tela, "PUB-0101");
		esperar(() -> utilizar.getVisibility() == View.VISIBLE);
		lerIngresso(tela, "PUB-9999");
		esperar(() -> "Ingresso Inválido".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, utilizar.getVisibility());
	}

	/**
	 * Fills name, email and card, selects the plan index in the spinner, and clicks vender.
	 */
	private void vender(VendaActivity tela, String nome, String email, String cartao, int plano) {
		((EditText) tela.findViewById(R.id.nome_valor)).setText(nome);
		((EditText) tela.findViewById(R.id.email_valor)).setText(email);
		((EditText) tela.findViewById(R.id.cartao_valor)).setText(cartao);
		((Spinner) tela.findViewById(R.id.lista_planos)).setSelection(plano);
		// Clears earlier toasts; without this, a toast from a previous call would end the wait
		// below at once.
		ShadowToast.reset();
		tela.findViewById(R.id.vender).performClick();
		esperar(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void vendaDeCartaoLivreLimpaOFormularioEEmailUsadoEMarcado() {
		VendaActivity tela = Robolectric.buildActivity(VendaActivity.class).setup().get();
		// Plan index 0 is refused with the choose-a-plan toast, while index 4 completes the sale
		// and empties the name and card fields.
		vender(tela, "Rita Melo", "rita@clube.example", "1412000000000003", 0);
		assertEquals("Escolha um plano para o cliente", ShadowToast.getTextOfLatestToast());

		vender(tela, "Rita Melo", "rita@clube.example", "1412000000000003", 4);
		assertEquals("Venda realizada com sucesso...", ShadowToast.getTextOfLatestToast());
		assertEquals("", texto(tela, R.id.nome_valor));
		assertEquals("", texto(tela, R.id.cartao_valor));
		// No log line may contain the card number that was just sold.
		for (ShadowLog.LogItem registro : ShadowLog.getLogs())
			assertFalse(registro.msg, registro.msg.contains("1412000000000003"));

		// The same email with a new card must be refused. The email label gains a suffix and turns
		// red, and the card label keeps its plain text.
		vender(tela, "Rita Melo", "rita@clube.example", "1412000000000004", 4);
		TextView emailLabel = (TextView) tela.findViewById(R.id.email_label);
		assertEquals("Email (email já existente)", emailLabel.getText().toString());
		assertEquals(Color.RED, emailLabel.getCurrentTextColor());
		assertEquals("Número do cartão", texto(tela, R.id.cartao_label));
	}

	@Test
	public void cartaoJaVendidoOuSemNomeNaoVende() {
		VendaActivity tela = Robolectric.buildActivity(VendaActivity.class).setup().get();
		// A card that was already sold must mark the card label invalid. An empty name must make
		// the customer creation fail.
		vender(tela, "Rita Melo", "rita@clube.example", "1412000000000001", 4);
		assertEquals("Número do cartão (Cartão inválido)", texto(tela, R.id.cartao_label));
		vender(tela, "", "rita@clube.example", "1412000000000004", 4);
		assertEquals("Falha na criação do cliente", ShadowToast.getTextOfLatestToast());
	}
}
