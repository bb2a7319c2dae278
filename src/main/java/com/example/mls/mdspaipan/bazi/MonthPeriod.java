/*
 * Works out, for one month number of a FlowYear, a start and end instant between two solar-term
 * dates. It then fills items with whatever LunarConverter.listBetween returns for that span.
 * Callers set month first and then call computeItems with the year. The year's two term lists are
 * built on demand through constructJqList and are read by every MonthPeriod using that year.
 * Results stay in items, so later calls return at once instead of recomputing.
 */
package com.example.mls.mdspaipan.bazi;

import android.util.Log;

import java.util.List;

public class MonthPeriod {
	public String label;
	public int month;
	public boolean flagged;
	/**
	 * Stays null until computeItems gets a non-null list back; a non-empty list short-circuits
	 * later calls.
	 */
	public List<PaiPanData> items;
	public MonthPeriod(){
		label ="";
		month = 0;
		flagged = false;
		items = null;
	}
	// Each month runs from its starting jie term up to the next one.
	public boolean computeItems(FlowYear currentyear){
		boolean ret = false;
		long start = 0;
		long end = 0;

		// An empty list does not count as cached, so a span that produced no entries is queried
		// again on the next call.
		if( items != null && items.size() > 0) return true;
		// Month numbers outside 1..12 return false before the year's term lists are touched.
		if( month < 1 || month > 12) return ret;

		// Both lists are rebuilt if either one is missing; when constructJqList fails nothing is
		// computed and items keeps its old value.
		if( currentyear.beforeYearJieQiList ==null || currentyear.jieQiList == null ) {
			Log.v("test","currentyear.beforeYearjieQiList==null");
			if( !currentyear.constructJqList() ){
				Log.v("test","!currentyear.constructJqList()");
				return false;
			}
		}

		// Month 1 reads only beforeYearJieQiList, month 2 starts there and ends on jieQiList, and
		// months 3 to 12 read only jieQiList, with month 12 ending at that list's LICHUN entry.
		if(month == 1){
			start = currentyear.beforeYearJieQiList.get(BaZiChart.LICHUN ).date.getTime();
			end = currentyear.beforeYearJieQiList.get(BaZiChart.JINGZHE).date.getTime();
		}

		if(month == 2){
			start = currentyear.beforeYearJieQiList.get(BaZiChart.JINGZHE).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.QINGMING).date.getTime();
			Log.v("test","jz "+currentyear.beforeYearJieQiList.get(BaZiChart.JINGZHE).date.toString());
			Log.v("test","qm "+currentyear.jieQiList.get(BaZiChart.QINGMING).date.toString());
		}

		if(month == 3){
			start = currentyear.jieQiList.get(BaZiChart.QINGMING).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.LIXIA).date.getTime();
		}

		if(month == 4){
			start = currentyear.jieQiList.get(BaZiChart.LIXIA).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.MANGZHONG).date.getTime();
		}

		if(month == 5){
			start = currentyear.jieQiList.get(BaZiChart.MANGZHONG).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.XIAOSHU).date.getTime();
		}

		if(month == 6){
			start = currentyear.jieQiList.get(BaZiChart.XIAOSHU).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.LIQIU).date.getTime();
		}

		if(month == 7){
			start = currentyear.jieQiList.get(BaZiChart.LIQIU).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.BAILU).date.getTime();
		}

		if(month == 8){
			start = currentyear.jieQiList.get(BaZiChart.BAILU).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.HANLU).date.getTime();
		}

		if(month == 9){
			start = currentyear.jieQiList.get(BaZiChart.HANLU).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.LIDONG).date.getTime();
		}

		if(month == 10){
			start = currentyear.jieQiList.get(BaZiChart.LIDONG).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.DAXUE).date.getTime();
		}

		if(month == 11){
			start = currentyear.jieQiList.get(BaZiChart.DAXUE).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.XIAOHAN).date.getTime();
			Log.v("test","daxue "+currentyear.jieQiList.get(BaZiChart.DAXUE).date.toString());
			Log.v("test","xiaohan "+currentyear.jieQiList.get(BaZiChart.XIAOHAN).date.toString());
		}

		if(month == 12){
			start = currentyear.jieQiList.get(BaZiChart.XIAOHAN).date.getTime();
			end = currentyear.jieQiList.get(BaZiChart.LICHUN).date.getTime();
			Log.v("test","xiaohan "+currentyear.jieQiList.get(BaZiChart.XIAOHAN).date.toString());
			Log.v("test","lichun "+currentyear.jieQiList.get(BaZiChart.LICHUN).date.toString());
		}

		// start and end are epoch milliseconds from Date.getTime(); a null result leaves items
		// null and returns false, so the next call tries again.
		items = LunarConverter.listBetween(start, end);
		ret = items != null;
		return ret;
	}
}
