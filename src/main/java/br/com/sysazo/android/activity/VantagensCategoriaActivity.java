/*
 * Shows benefits grouped by category as swipeable pages with matching action-bar tabs. onCreate
 * measures the screen diagonal and rebuilds the shared Atributos.mapaDTOCategorias from
 * Atributos.vantagensDTO. It then builds one tab per entry of categorias and keeps tab and page
 * selection in step through the page-change listener and onTabSelected. Each page is a
 * DummySectionFragment that SectionsPagerAdapter creates with its category name and the screen
 * size as arguments; the fragment looks up its list in the shared map and shows it in a ListView
 * whose rows open VantagemDetalheActivity. createMap runs before the adapter is attached so the
 * map exists when the pager first asks for pages.
 */
package br.com.sysazo.android.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.sysazo.android.model.ArrayAdapterVantagemDTO;
import br.com.sysazo.android.model.Atributos;
import br.com.sysazo.android.model.Categoria;
import br.com.sysazo.android.model.Usuario;
import br.com.sysazo.android.model.Vantagem;
import br.com.sysazo.android.model.VantagemDTO;
import br.com.sysazo.android.mods.LinearLayoutMod;
import br.com.brivetec.testconsumows.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VantagensCategoriaActivity extends FragmentActivity
implements ActionBar.TabListener {

	SectionsPagerAdapter mSectionsPagerAdapter;

	ViewPager mViewPager;

	/**
	 * Tab titles and map keys, in tab order; its length sets the page count, so a category absent
	 * here gets no tab.
	 */
	private String[] categorias = {
			Categoria.BARES.valor, 
			Categoria.RESTAURANTES.valor, 
			Categoria.ESPORTE.valor,
			Categoria.MODA.valor,
			Categoria.SAUDE.valor,
			Categoria.TRANSPORTE.valor,
			Categoria.OUTRAS.valor,
	};

	/**
	 * Used only to give generated entries a category, cycling through these eight values by id.
	 */
	private Categoria[] cats = {
			Categoria.BARES, 
			Categoria.RESTAURANTES, 
			Categoria.ESPORTE,
			Categoria.MODA,
			Categoria.SAUDE,
			Categoria.TRANSPORTE,
			Categoria.MOTEIS,
			Categoria.OUTRAS,
	};

	private ArrayList<Fragment> abas;
	private double deviceSize;

	private Map<String, List<VantagemDTO>> mapaCategorias;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vantagens_categoria);


		DisplayMetrics dm = new DisplayMetrics();
		// Computed once here and handed to every page through its arguments.
		deviceSize = screenDeviceSize(dm);

		createMap();

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);


		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// Swiping selects the matching tab, which fires onTabSelected; its setCurrentItem with the
		// same position leaves the pager where it is.
		mViewPager.setOnPageChangeListener(
				new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						actionBar.setSelectedNavigationItem(position);
					}
				});

		for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
			actionBar.addTab(
					actionBar.newTab()
					.setText(mSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this));
		}

		forceTabs();
	}

	/**
	 * Computes the diagonal in inches from pixel counts divided by dpi, rounded to one decimal.
	 * For example, 1080 by 1920 px at 440 dpi gives 2.45 by 4.36 in, a diagonal of about 5.007,
	 * and round(50.07)/10.0 = 5.0.
	 */
	public double screenDeviceSize(DisplayMetrics dm){
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		double screenInches = Math.sqrt(x+y);

		return Math.round(screenInches*10)/10.0;
	}

	// Keeps the tabs in their own row instead of embedded in the action bar
	private void forceTabs(){
		try {
			final ActionBar actionBar = getActionBar();
			// getDeclaredMethod looks the method up by name on the runtime ActionBar class, so it
			// is found only if that exact class declares it. Otherwise the exception is printed
			// and the tabs keep their default layout.
			Method setHasEmbeddedTabsMethod = actionBar.getClass()
					.getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
			setHasEmbeddedTabsMethod.setAccessible(true);
			setHasEmbeddedTabsMethod.invoke(actionBar, false);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void inventarVantagens(){
		Atributos.vantagensDTO = new ArrayList<VantagemDTO>();

		for(int i = 1; i <= 100; i++){
			Atributos.vantagensDTO.add(createVantagemDTO(i));			
		}

	}

	private Vantagem createVantagem(int id){
		Vantagem v = new Vantagem();
		v.setIdVantagem(new Long(id));
		v.setDataFim(new Date());
		v.setDataInclusao(new Date());
		v.setDataInicio(new Date());
		v.setDescricaoCompleta("Vantagem num: "+id);
		return v;
	}

	private VantagemDTO createVantagemDTO(int id){
		VantagemDTO v = new VantagemDTO();
		v.setId(new Long(id));
		v.setDescricaoResumida("Descrição "+id);
		v.setNome("Vantagem "+id);
		// (id-1)%8 cycles through cats: id 1 and id 9 get BARES, id 7 gets MOTEIS and id 8 gets
		// OUTRAS.
		v.setCategoria(cats[((id-1)%8)]);
		return v;
	}

	/**
	 * Replaces the shared map each time the activity is created, so pages read lists built from
	 * the current Atributos.vantagensDTO.
	 */
	private void createMap(){
		List<VantagemDTO> vantagens = Atributos.vantagensDTO;

		Atributos.mapaDTOCategorias = new HashMap<String, List<VantagemDTO>>();
		Map<String, List<VantagemDTO>> mapaCategorias = Atributos.mapaDTOCategorias;
		List<VantagemDTO> bares = new ArrayList<VantagemDTO>();
		List<VantagemDTO> restaurantes = new ArrayList<VantagemDTO>();
		List<VantagemDTO> esportes = new ArrayList<VantagemDTO>();
		List<VantagemDTO> moda = new ArrayList<VantagemDTO>();
		List<VantagemDTO> saude = new ArrayList<VantagemDTO>();
		List<VantagemDTO> transporte = new ArrayList<VantagemDTO>();
		List<VantagemDTO> outras = new ArrayList<VantagemDTO>();

		for(VantagemDTO v : vantagens){
			Log.i("DEBUG", v.getNome() +" -> "+v.isVisivel());
			// Entries are matched by their category's valor string. An entry whose category
			// matches none of the seven tested here goes into no list and appears on no page.
			if(v.getCategoria().valor.equals(Categoria.BARES.valor))
				bares.add(v);
			else if(v.getCategoria().valor.equals(Categoria.RESTAURANTES.valor))
				restaurantes.add(v);
			else if(v.getCategoria().valor.equals(Categoria.ESPORTE.valor))
				esportes.add(v);
			else if(v.getCategoria().valor.equals(Categoria.MODA.valor))
				moda.add(v);
			else if(v.getCategoria().valor.equals(Categoria.SAUDE.valor))
				saude.add(v);
			else if(v.getCategoria().valor.equals(Categoria.TRANSPORTE.valor))
				transporte.add(v);
			else if(v.getCategoria().valor.equals(Categoria.OUTRAS.valor))
				outras.add(v);
		} 


		// Every tab key gets a list, even an empty one, which the fragment treats the same as a
		// missing one.
		mapaCategorias.put(Categoria.BARES.valor, bares);
		mapaCategorias.put(Categoria.RESTAURANTES.valor, restaurantes);
		mapaCategorias.put(Categoria.ESPORTE.valor, esportes);
		mapaCategorias.put(Categoria.MODA.valor, moda);
		mapaCategorias.put(Categoria.SAUDE.valor, saude);
		mapaCategorias.put(Categoria.TRANSPORTE.valor, transporte);
		mapaCategorias.put(Categoria.OUTRAS.valor, outras);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_vantagens_categoria, menu);

		menu.add(0,0,0, "Logout");


		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
		case 0:
			SharedPreferences.Editor editor = 
			SaveSharedPreference.getSharedPreferences(this).edit();
			editor.clear();
			editor.commit();
			Atributos.user = new Usuario();
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			return true;

		// Opens home if a user object is present and login otherwise, then still passes the item
		// on to super.
		case R.id.action_back:
			if(Atributos.user != null){
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
		break;

		default:
			break;
		}


		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// FragmentStatePagerAdapter calls this whenever a page must be created, including
			// after it has dropped an off-screen one. So each call builds a new fragment from its
			// arguments alone.
			Fragment fragment = new DummySectionFragment();

			Bundle args = new Bundle();
			args.putString("categoria", categorias[i]);
			args.putDouble("deviceSize", deviceSize);

			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public int getCount() {
			return categorias.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categorias[position];
		}
	}

	public static class DummySectionFragment extends Fragment {
		public static final String ARG_SECTION_NUMBER = "section_number";
		private LinearLayoutMod root;
		private double deviceSize;

		List<VantagemDTO> vantagensList ;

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
			// Cleared so the view tree can be released while the pager keeps the fragment
			// instance.
			root = null;
		}

		/**
		 * Rounds half up by adding 0.5 before truncating: 30 dp at density 0.75 is 22.5 + 0.5 = 23
		 * px.
		 */
		public int dpToPx(int dp){
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int result = (int)(dp*displayMetrics.density+0.5);
			return result;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			root = new LinearLayoutMod(getActivity());

			Bundle args = getArguments();
			String cat = args.getString("categoria");
			deviceSize = args.getDouble("deviceSize");

			// With no entries for the category, the page is just the empty root layout.
			if(Atributos.mapaDTOCategorias.get(cat) != null && 
					!Atributos.mapaDTOCategorias.get(cat).isEmpty()){

				vantagensList = Atributos.mapaDTOCategorias.get(cat);
				// Copied into an array for ArrayAdapterVantagemDTO, keeping the list's order.
				VantagemDTO[] vantagens = new VantagemDTO[vantagensList.size()];

				int i = 0;
				for(VantagemDTO v : vantagensList){
					vantagens[i] = v;
					i++;
				}

				ArrayAdapterVantagemDTO adapter = 
						new ArrayAdapterVantagemDTO(getActivity(), R.layout.list_view_row_item_parceiros, vantagens);


				ListView listVantagens = new ListView(getActivity());
				listVantagens.setAdapter(adapter);
				listVantagens.setDividerHeight(dpToPx(30));

				int marginLeft = 10;
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(dpToPx(marginLeft), dpToPx(10), dpToPx(marginLeft), 0);

				lp.gravity = Gravity.CENTER_HORIZONTAL;


				listVantagens.setLayoutParams(lp);

				root.addView(listVantagens);

				listVantagens.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// A row position indexes vantagensList directly, because the adapter's
						// array was filled in the same order.
						VantagemDTO vantagem = vantagensList.get(position);

						Intent i = new Intent(getActivity(), VantagemDetalheActivity.class);
						Bundle params = new Bundle();
						// Passes name, id and photo path to the detail screen; getId() is unboxed
						// for putLong.
						params.putString("nome", vantagem.getNome());
						params.putLong("id", vantagem.getId());
						params.putString("caminhoFoto", vantagem.getCaminhoFoto());
						i.putExtras(params);
						startActivity(i);
					}
				});
			}

			return root;
		}
	}
}
