/*
 * One report row, held as public string fields; HtmlDetailLog fills it field by field before
 * HtmlTemplate writes it.
 */
package model;

public class HtmlTemplateModel {



	public       String strTime ;
	public       String strAction ;
	public       String strStep ;
	public       String strStatus ;
	public       String strDescription ;
	public       String dtBeginTime ;
	public       String dtEndTime ; 

	public       String strKeywordName ;

}
