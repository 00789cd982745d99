/*
 * Holds one wash mode read from a modo element: the indumento, tessuto and colore it applies to,
 * three integer min/max pairs and a set of string settings. BucatoManager matches modes on the
 * first three fields and stores every value as read, with null for a missing string attribute.
 */
package vo.android.washapp.laundry;

public class ModoLavaggio
{
	public String _indumento;
	public String _tessuto;
	public String _colore;
	/**
	 * Integer attributes paired as Tmin/Tmax. The constructor stores them without checks, so
	 * nothing ensures that a min is at most its max.
	 */
	public int _spLgrTmin;
	public int _spLgrTmax;
	public int _spNrmTmin;
	public int _spNrmTmax;
	public int _spMltTmin;
	public int _spMltTmax;
	public String _lavaggio;
	public String _centrifuga;
	public String _detersivo;
	public String _ammorbidente;
	public String _candeggina;
	public String _sbiancante;
	public String _smacchiatore;
	public String _acchiappacolore;
	public String _rovesciato;

	/**
	 * The argument order matches the call in BucatoManager.parseModiLavaggio: the six ints come
	 * between col and lav, in the same order as the fields.
	 */
	public ModoLavaggio(String indumento, String tes, String col, int spLgrTmin, int spLgrTmax, int spNrmTmin,
											 int spNrmTmax, int spMltTmin, int spMltTmax, String lav, String centr, String det,
										   String amm, String cand, String sbianc, String smac, String acchiap, String rov)
	{
		_indumento = indumento;
		_tessuto = tes;
		_colore = col;
		_spLgrTmin = spLgrTmin;
		_spLgrTmax = spLgrTmax;
		_spNrmTmin = spNrmTmin;
		_spNrmTmax = spNrmTmax;
		_spMltTmin = spMltTmin;
		_spMltTmax = spMltTmax;
		_lavaggio = lav;
		_centrifuga = centr;
		_detersivo = det;
		_ammorbidente = amm;
		_candeggina = cand;
		_sbiancante = sbianc;
		_smacchiatore = smac;
		_acchiappacolore = acchiap;
		_rovesciato = rov;
	}

	public String toString()
	{
		return "toString not defined";
	}
}
