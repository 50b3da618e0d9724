/*
 * Loads one partner company by id from a REST service in the background, then shows it in three
 * swipeable pages titled Vantagens, Contato and Local. onCreate reads the id and photo path from
 * the intent extras and starts RestAsync, whose onPostExecute keeps the result, builds the pager
 * adapter and adds one action-bar tab per page. Tab clicks and page swipes each update the other,
 * so both stay on the same index. Pages are fragments that read the company from the static
 * Atributos.empresaDTOEscolhida set in getItem, so getItem must run before a page's onCreateView.
 * The options menu offers logout and a way back to the category list.
 */
package br.com.sysazo.android.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sysazo.android.model.ArrayAdapterVantagem;
import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.EmpresaDTO;
import br.com.sysazo.android.model.LocalEndereco;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.model.Vantagem;
import br.com.sysazo.android.mods.BitmapLruCache;
import br.com.sysazo.android.webservice.ClienteREST;
import br.com.brivetec.testconsumows.R;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.Method;

public class VantagemDetalheActivity extends FragmentActivity 
implements ActionBar.TabListener{
	
	/**
	 * Company id taken from the "id" extra and sent to the web service.
	 */
	private Long idDTO;
	private ListView lv;
	private TextView nomeEmpresa;
	private TextView descricaoParceiro;
	private String urlImage = "http://icons.iconarchive.com/icons/fatcow/farm-fresh/16/android-icon.png";
	/**
	 * Relative image path from the "caminhoFoto" extra; each page appends it to
	 * Atributos.urlSistema to build the image URL.
	 */
	private String caminhoFoto;
	private Vantagem[] vantagens;
	/**
	 * Company returned by the web service; it stays null until RestAsync succeeds.
	 */
	private EmpresaDTO empresaDTO;
	/**
	 * Tab titles indexed by page position; getPageTitle reads them, so the array length must match
	 * the 3 returned by getCount.
	 */
	private String[] abas = new String[] { "Vantagens", "Contato", "Local" };
	/**
	 * The adapter and pager are only set in onPostExecute, after the company has loaded; tabs are
	 * added after that, so onTabSelected always finds mViewPager set.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vantagem_detalhe);
        // The caller must supply the extras; Bundle.getLong returns 0 when "id" is missing.
        Bundle b = getIntent().getExtras();
        
        idDTO = b.getLong("id");
        caminhoFoto = b.getString("caminhoFoto");
        
        nomeEmpresa = (TextView) findViewById(R.id.nome_empresa);
        descricaoParceiro = (TextView) findViewById(R.id.descricao_parceiro);
        lv = (ListView) findViewById(R.id.vantagens_empresadto);
        
        // The network call runs off the UI thread; no tabs or pages appear until its result
        // arrives.
        new RestAsync().execute(idDTO);
        
    }
	
	private void forceTabs(){
		
		try {
			
		    ActionBar actionBar = getActionBar();

		    Method setHasEmbeddedTabsMethod = actionBar.getClass()
		            .getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
		    setHasEmbeddedTabsMethod.setAccessible(true);
		    setHasEmbeddedTabsMethod.invoke(actionBar, false);
		
		} catch(Exception e) {
		   e.printStackTrace();
		}
		
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item id 0 is the Logout entry that onCreateOptionsMenu adds by hand; the inflated menu
		// supplies action_back.
		switch (item.getItemId()) {
		case 0:
			// Clearing every stored preference and replacing Atributos.user with an empty Usuario
			// drops the session before the login screen opens.
			SharedPreferences.Editor editor = SaveSharedPreference.getSharedPreferences(this).edit();
			editor.clear();
			editor.commit();
			Atributos.user = new Usuario();
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);

			return true;
			
		case R.id.action_back:
			// Opens the category list as a new activity; this screen is not finished.
			Intent intent = new Intent(this, VantagensCategoriaActivity.class);
			startActivity(intent);
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}
   
    /*Método responsável por carregar o menu em cima*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_vantagem_detalhe, menu);
        
        // Group 0, id 0, order 0; the id 0 here is what the case 0 branch in onOptionsItemSelected
        // matches.
        menu.add(0, 0, 0, "Logout");
        
        return true;
    }
    
    /**
	 * Classe interna criada para acessar um WebService rest assincronamento
	 */
	private class RestAsync extends AsyncTask<Long, Void, EmpresaDTO>{

		@Override
		protected EmpresaDTO doInBackground(Long... params) {
			EmpresaDTO empresa = null;
			ClienteREST cr = new ClienteREST();
			//Chamada ao REST WebService
			try {
				// Any exception from the client, or from params[0], leaves empresa null, and
				// onPostExecute reports null as a connection error.
				empresa = cr.getEmpresaDTO(params[0].intValue());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return empresa;
		}

		@Override
		protected void onPostExecute(EmpresaDTO result) {
			// A null result means the call failed, so only a toast is shown and no tabs are built.
			if(result == null){
				String msg = "Erro na conexão com o servidor";
			    Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
			}
			else {
				empresaDTO = result;
				mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
				final ActionBar actionBar = getActionBar();
				// Tab navigation mode is set before any tabs are added.
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				mViewPager = (ViewPager) findViewById(R.id.pager);
				mViewPager.setAdapter(mSectionsPagerAdapter);
				
				// A swipe selects the matching tab, and onTabSelected moves the pager to it, so
				// both stay on one index.
				mViewPager
					.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {
							actionBar.setSelectedNavigationItem(position);
						}
						
					});
				// Adds one tab per adapter page, three in all, titled from abas and using this
				// activity as the TabListener.
				for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
					actionBar.addTab(
						actionBar.newTab()
							.setText(mSectionsPagerAdapter.getPageTitle(i))
							.setTabListener(VantagemDetalheActivity.this));
				}
			}
		}
		private void carregarComponentes(EmpresaDTO empresa) {
			if(Atributos.imageLoader == null){
				ImageLoader.ImageCache imageCache = new BitmapLruCache();
				Atributos.imageLoader = new ImageLoader(Volley.newRequestQueue(getApplicationContext()), imageCache);
			}
			NetworkImageView imgAvatar = (NetworkImageView) findViewById(R.id.img_empresa);
			imgAvatar.setImageUrl(Atributos.urlSistema + caminhoFoto, Atributos.imageLoader);
			nomeEmpresa.setText(empresa.getEmpresa().getEmpresa().getNome());
			if(empresa.getVantagens() != null) {
				
				//Adequando os dados da classe da empresa parceira
				vantagens = new Vantagem[empresa.getVantagens().size()];
				int i = 0;
				
				//Rodando as vantagens e pondo na lista_view
				for (Vantagem v : empresa.getVantagens()) {
					vantagens[i] = v;
					i++;
				}
				ArrayAdapterVantagem arrayAdapter = new ArrayAdapterVantagem(getApplicationContext(),
						        R.layout.list_view_row_item,vantagens);
		        
				lv.setAdapter(arrayAdapter);
			}
		}
	}
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// The tab's position is the page index, because tabs were added in page order.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}
	
	/**
	 * Creates a fresh fragment for each page. Only the photo path and the page index go in its
	 * arguments; the company goes through a static field.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment = new DummySectionFragment();
			Bundle args = new Bundle();
			args.putString("caminhoFoto", caminhoFoto);
			args.putInt("aba", i);
			// The fragment reads the company from this static in onCreateView, so it must be set
			// before the fragment is returned.
			Atributos.empresaDTOEscolhida = empresaDTO;
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed at three pages, matching the three titles in abas and the aba values 0, 1 and
			// 2 handled by the fragment.
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return abas[position];
		}
	}
	/**
	 * Shows one page; the "aba" argument picks the layout: 0 lists the advantages, 1 shows the
	 * contact details, 2 shows the hours and addresses.
	 */
	public static class DummySectionFragment extends Fragment {
		public static final String ARG_SECTION_NUMBER = "section_number";
		private EmpresaDTO empresaDTO;
		private View root;
		private double deviceSize;
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
		}
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// Drops the inflated view so it is not held after the view is destroyed; onCreateView
			// inflates a new one.
			root = null;
		}
		
		/**
		 * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating: 3 dp at
		 * density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
		 */
		public int dpToPx(int dp) {
		    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		    int px = (int) (dp * (displayMetrics.density) + 0.5);
		    return px;
		}
		
		/**
		 * Creates the shared Volley ImageLoader with an LRU bitmap cache on first use, then reuses
		 * it. It reads root, so it may only run after root has been inflated.
		 */
		private void carregarImagem(String caminhoFoto) {
			if(Atributos.imageLoader == null){
				ImageLoader.ImageCache imageCache = new BitmapLruCache();
				Atributos.imageLoader = new ImageLoader(Volley.newRequestQueue(getActivity()), imageCache);
			}
			NetworkImageView imgAvatar = (NetworkImageView) root.findViewById(R.id.img_empresa);
			imgAvatar.setImageUrl(Atributos.urlSistema + caminhoFoto, Atributos.imageLoader);
		}
		public DummySectionFragment() {
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			// Set by SectionsPagerAdapter.getItem just before this fragment was created.
			empresaDTO = Atributos.empresaDTOEscolhida;
			Bundle args = getArguments();
			String caminhoFoto = args.getString("caminhoFoto");
			int aba = args.getInt("aba");
			if(aba == 0) //Vantagem
			{
				root = inflater.inflate(R.layout.vantagens_layout, container, false);
				carregarImagem(caminhoFoto);
				TextView nomeEmpresa = (TextView) root.findViewById(R.id.nome_empresa);
				nomeEmpresa.setText(empresaDTO.getEmpresa().getEmpresa().getNome());
				// Starts as an empty array, so the list shows no rows when the company has no
				// advantages.
				String[] vantagensDesc = new String[0];
				if(empresaDTO.getVantagens() != null) {
					vantagensDesc = new String[empresaDTO.getVantagens().size()];
					int i = 0;
					for (Vantagem v : empresaDTO.getVantagens()) {
						vantagensDesc[i] = v.getDescricaoCompleta();
						i++;
					}
				}
				ListView listVantagens = (ListView) root.findViewById(R.id.vantagens_empresadto);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, vantagensDesc);
				listVantagens.setAdapter(adapter);
			} 
			else if(aba == 1) //Contato
			{
				root = inflater.inflate(R.layout.contato_layout, container, false);
				carregarImagem(caminhoFoto);
				// The asset font is loaded on each creation of the contact page and applied to the
				// five icon text views below.
				Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");  
				TextView anchor = (TextView)root.findViewById(R.id.icon_anchor);
				anchor.setTypeface(font);
				TextView at = (TextView)root.findViewById(R.id.icon_mail);
				at.setTypeface(font);
				TextView phone = (TextView)root.findViewById(R.id.icon_phone);
				phone.setTypeface(font);
				TextView facebookIcon = (TextView)root.findViewById(R.id.icon_facebook);
				facebookIcon.setTypeface(font);
				TextView instagramIcon = (TextView)root.findViewById(R.id.icon_instagram);
				instagramIcon.setTypeface(font);
				TextView nomeEmpresa = (TextView) root.findViewById(R.id.nome_empresa);
				nomeEmpresa.setText(empresaDTO.getEmpresa().getEmpresa().getNome());				
				TextView site = (TextView) root.findViewById(R.id.site_value);
				site.setText(empresaDTO.getEmpresa().getEmpresa().getSite());
				TextView email = (TextView) root.findViewById(R.id.email_value);
				email.setText(empresaDTO.getEmpresa().getEmpresa().getContato());
				TextView telefone = (TextView) root.findViewById(R.id.fone_value);
				telefone.setText(empresaDTO.getEmpresa().getEmpresa().getTelefoneComercial());
				TextView facebook = (TextView) root.findViewById(R.id.facebook_value);
				facebook.setText(empresaDTO.getEmpresa().getEmpresa().getFacebook());
				// A missing or empty Facebook value hides both the text and its icon, so no icon
				// shows without a value.
				if(empresaDTO.getEmpresa().getEmpresa().getFacebook() == null || 
										empresaDTO.getEmpresa().getEmpresa().getFacebook().isEmpty()) {
					facebook.setVisibility(TextView.GONE);
					facebookIcon.setVisibility(TextView.GONE);
				}
				TextView instagram = (TextView) root.findViewById(R.id.instagram_value);
				instagram.setText(empresaDTO.getEmpresa().getEmpresa().getInstagram());
				// The same rule applies to Instagram: both views are hidden when the value is null
				// or empty.
				if(empresaDTO.getEmpresa().getEmpresa().getInstagram() == null || 
										empresaDTO.getEmpresa().getEmpresa().getInstagram().isEmpty()) {
					instagram.setVisibility(TextView.GONE);
					instagramIcon.setVisibility(TextView.GONE);
				}
				
			}
			else if(aba == 2) //Local
			{
				root = inflater.inflate(R.layout.local_layout, container, false);
				carregarImagem(caminhoFoto);
				TextView nomeEmpresa = (TextView) root.findViewById(R.id.nome_empresa);
				nomeEmpresa.setText(empresaDTO.getEmpresa().getEmpresa().getNome());
				TextView horarioFuncionamento = (TextView) root.findViewById(R.id.horario_value);
				// Opening hours are parsed as HTML; when they are null the layout's default text
				// stays.
				if(empresaDTO.getEmpresa().getEmpresa().getHorarioFuncionamento() != null)
					horarioFuncionamento.setText(Html.fromHtml(empresaDTO.getEmpresa().getEmpresa().getHorarioFuncionamento()));
				LinearLayout containerLocal = (LinearLayout) root.findViewById(R.id.container_local);
				// A single LayoutParams object with a 10 px top margin (setMargins takes pixels)
				// is shared by every address row added below.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
				        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 10, 0, 0);
				TextView tv = new TextView(getActivity());
				// Main address format: street "A", number 5, district "B", complement "C" gives
				// "A, 5, B. C".
				tv.setText(empresaDTO.getEmpresa().getEmpresa().getRua() + ", " + empresaDTO.getEmpresa().getEmpresa().getNumero() + ", " + empresaDTO.getEmpresa().getEmpresa().getBairro() + ". " 
															+ empresaDTO.getEmpresa().getEmpresa().getComplemento());
				tv.setLayoutParams(layoutParams);
				tv.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
				containerLocal.addView(tv);
				// Each extra location adds one more row in the form "street, number, district.";
				// getLocais() must be non-null here.
				for(int j = 0; j < empresaDTO.getEmpresa().getLocais().size(); j++) {
					LocalEndereco le = empresaDTO.getEmpresa().getLocais().get(j);
					TextView tvList = new TextView(getActivity());
					tvList.setText(le.getRua() + ", " + le.getNumero() + ", " + le.getBairro() + ".");
					tvList.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
					tvList.setLayoutParams(layoutParams);
					containerLocal.addView(tvList);
				}
			}			
			return root;
		}
	}
}
