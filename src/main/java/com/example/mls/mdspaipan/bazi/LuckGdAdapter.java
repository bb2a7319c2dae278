/*
 * Supplies the rows of the decade-luck grid for a BaZiChart. getView picks the full or compact row
 * builder from GlobalSettings.viewMode. Both builders treat row 0 as a column-label header and
 * fill every later row from the chart's luck list at the same index. Values are computed at render
 * time from the chart and from the shared GlobalSettings fields dayStem, lunarYear and blackWhite,
 * so those must be set before the grid is drawn. The chart's current luck and current year decide
 * which pillar and flow-year cells are highlighted.
 */
package com.example.mls.mdspaipan.bazi;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.user.GlobalSettings;

public class LuckGdAdapter extends BaseAdapter {
    /**
     * Source of the layout inflater for each row.
     */
    Activity activity = null;
    /**
     * Read on every getView call and never cached here: the row count, luck list, current luck
     * index and current year all come from it.
     */
    BaZiChart chart = null;

    public LuckGdAdapter(Activity act, BaZiChart chart){
        this.activity = act;
        this.chart = chart;
    }

    @Override
    public int getCount() {
        // The header counts as one of these rows, and data rows read luckList at their own row
        // index. So luckList entry 0 is not shown, and the list must hold at least getLuckCount()
        // entries.
        return chart.getLuckCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not used, so no row starts
        // with text or colours left from another row. The colour code below only ever sets
        // highlight colours and relies on this.
        View itemView = null;
        // mode 2 uses the compact layout
        if(GlobalSettings.viewMode==2){
            itemView = getSimpleView(pos, convertView, parent);
        }
        else {
            // Any viewMode other than 2, including an unset 0, gets the full layout.
            itemView = getFullView(pos, convertView, parent);
        }

        return itemView;
    }

    /**
     * Full row: life stage, na yin, ten god, pillar, start age, start year and up to ten flow-year
     * pillars. Row 0 puts labels in the first seven of those views; the remaining nine flow-year
     * cells keep the layout's text.
     */
    public View getFullView(int pos, View convertView, ViewGroup parent){
        // Inflated with a null root, so the row is unattached when returned and the list view
        // attaches it.
        View laView = activity.getLayoutInflater().inflate(R.layout.luck_gd_item,null);

        TextView zstv = (TextView)laView.findViewById(R.id.luck_gd_list_luck_zs_tv);
        TextView nytv = (TextView)laView.findViewById(R.id.luck_gd_list_luck_nayin_tv);
        TextView sstv = (TextView)laView.findViewById(R.id.luck_gd_list_luck_sshen_tv);
        TextView yuntv = (TextView)laView.findViewById(R.id.luck_gd_list_luck_name_tv);
        TextView chaotv = (TextView)laView.findViewById(R.id.luck_gd_list_item_startyear_tv);
        TextView sytv = (TextView)laView.findViewById(R.id.luck_gd_list_item_startage_tv);
        TextView flowy1tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear1);
        TextView flowy2tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear2);
        TextView flowy3tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear3);
        TextView flowy4tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear4);
        TextView flowy5tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear5);
        TextView flowy6tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear6);
        TextView flowy7tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear7);
        TextView flowy8tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear8);
        TextView flowy9tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear9);
        // The layout provides exactly these ten flow-year cells, so at most ten flow years per
        // decade are shown and any beyond the tenth are ignored.
        TextView flowy10tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear10);

        // Header labels are set red first. When GlobalSettings.blackWhite is true, the block below
        // repaints them near-black.
        if(pos==0){
            zstv.setText("长生:");
            zstv.setTextSize(13);
            zstv.setTextColor(Color.rgb(240,10,10));

            nytv.setTextSize(13);
            nytv.setText("纳音:");
            nytv.setTextColor(Color.rgb(240, 10, 10));


            // Ten god and pillar labels use size 14; the other labels use 13.
            sstv.setTextSize(14);
            sstv.setText("十神:");
            sstv.setTextColor(Color.rgb(240,10,10));

            yuntv.setTextSize(14);
            yuntv.setText("大运:");
            yuntv.setTextColor(Color.rgb(240,10,10));

            sytv.setTextSize(13);
            sytv.setText("虚岁:");
            sytv.setTextColor(Color.rgb(240,10,10));

            chaotv.setTextSize(13);
            chaotv.setText("农历:");
            chaotv.setTextColor(Color.rgb(240,10,10));

            flowy1tv.setTextSize(13);
            flowy1tv.setText("流年:");
            flowy1tv.setTextColor(Color.rgb(240,10,10));

            if(GlobalSettings.blackWhite) {
                int headerColor = Color.rgb(8,8,8);
                zstv.setTextColor(headerColor);
                nytv.setTextColor(headerColor);
                sstv.setTextColor(headerColor);
                yuntv.setTextColor(headerColor);
                sytv.setTextColor(headerColor);
                chaotv.setTextColor(headerColor);
                flowy1tv.setTextColor(headerColor);
            }
        }
        else {
            // pos is used directly as the luckList index, so an index past the end throws
            // IndexOutOfBoundsException.
            DecadeLuck item = chart.luckList.get(pos);

            String ganzhi = item.luckGanZhi;
            // The pillar is read as two characters: index 0 is the stem, used for the ten god, and
            // index 1 is the branch, used for the life stage. A pillar shorter than two characters
            // makes substring throw StringIndexOutOfBoundsException.
            String zhi = ganzhi.substring(1,2);
            // The life stage and ten god below are both taken relative to GlobalSettings.dayStem.
            String life_stage = Bazi.getLifeStage(GlobalSettings.dayStem,zhi);
            zstv.setText(life_stage);

            // Na yin is looked up from the whole pillar, not from the stem or branch alone.
            nytv.setText(Bazi.getNaYinName(ganzhi));

            String sshen = ganzhi.substring(0,1);
            sshen = Bazi.getTenGodOf(GlobalSettings.dayStem,sshen);
            sstv.setText(sshen);

            yuntv.setText(item.luckGanZhi);
            // Bold is applied to the pillar on every data row, not only the current one, so the
            // current row is told apart by colour alone.
            yuntv.getPaint().setFakeBoldText(true);

            boolean isCurrentYun = false;
            int currentLuckIndex = chart.getCurrentLuckIndex();
            DecadeLuck currentLuck = chart.getCurrentLuck();
            // All three checks must pass, so a null current luck or a negative index marks no row.
            // For example, index 3 with a non-null luck highlights row 3 and no other.
            if(currentLuck!=null&&currentLuckIndex>=0&&currentLuckIndex==pos){
                isCurrentYun = true;
            }

            // Compared with each flow year's year field to pick which cells get the highlight
            // colour on rows that are not current.
            int currentYear = chart.getCurrentYear();

            // For example, startYear 1990 and lunarYear 1985 give 1990 - 1985 + 1 = 6, shown under
            // the 虚岁 label.
            int startAge = item.startYear - GlobalSettings.lunarYear + 1;
            sytv.setText(""+startAge);

            // The start year is shown as stored, with no offset.
            chaotv.setText(""+item.startYear);

            FlowYear flow = null;
            // Cell i is filled only when the list holds more than i entries; cells past the end
            // keep the layout's text. For example, fnum 7 fills cells 1 to 7 and leaves 8 to 10
            // untouched.
            int fnum = item.flowYears.size();

            if(fnum>0){
                flow = item.flowYears.get(0);
                String flowtext = flow.ganZhi;
                // A null ganZhi leaves the cell's layout text, but the current-year colour check
                // below still runs.
                if(flowtext!=null)
                    flowy1tv.setText(flowtext);

                // The flow year equal to the chart's current year is coloured near-black when
                // blackWhite and red otherwise. Cells 2 to 10 repeat this pattern with their own
                // index.
                if(item.flowYears.get(0).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy1tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy1tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>1){
                flow = item.flowYears.get(1);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy2tv.setText(flowtext);

                if(item.flowYears.get(1).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy2tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy2tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>2){
                flow = item.flowYears.get(2);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy3tv.setText(flowtext);

                if(item.flowYears.get(2).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy3tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy3tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>3){
                flow = item.flowYears.get(3);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy4tv.setText(flowtext);

                if(item.flowYears.get(3).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy4tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy4tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>4){
                flow = item.flowYears.get(4);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy5tv.setText(flowtext);

                if(item.flowYears.get(4).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy5tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy5tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>5){
                flow = item.flowYears.get(5);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy6tv.setText(flowtext);

                if(item.flowYears.get(5).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy6tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy6tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>6){
                flow = item.flowYears.get(6);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy7tv.setText(flowtext);

                if(item.flowYears.get(6).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy7tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy7tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>7){
                flow = item.flowYears.get(7);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy8tv.setText(flowtext);

                if(item.flowYears.get(7).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy8tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy8tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>8){
                flow = item.flowYears.get(8);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy9tv.setText(flowtext);

                if(item.flowYears.get(8).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy9tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy9tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            if(fnum>9){
                flow = item.flowYears.get(9);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy10tv.setText(flowtext);

                if(item.flowYears.get(9).year==currentYear){
                    if(GlobalSettings.blackWhite) {
                        flowy10tv.setTextColor(Color.rgb(8,8,8));
                    }
                    else {
                        flowy10tv.setTextColor(Color.rgb(240,10,10));
                    }
                }
            }

            // Runs after all the per-cell colouring, so on the current decade's row the pillar and
            // all ten cells take the highlight colour, including cells that got no flow year. For
            // example, with current luck index 4 and currentYear equal to row 4's third flow year,
            // row 4 shows its pillar and all ten cells highlighted, while other rows highlight
            // only cells whose year equals currentYear. Both modes use the same colours as the
            // single-cell case, so on this row the per-cell check makes no visible difference.
            if(isCurrentYun){
                if(GlobalSettings.blackWhite){
                    int currentColor = Color.rgb(8,8,8);
                    yuntv.setTextColor(currentColor);
                    flowy1tv.setTextColor(currentColor);
                    flowy2tv.setTextColor(currentColor);
                    flowy3tv.setTextColor(currentColor);
                    flowy4tv.setTextColor(currentColor);
                    flowy5tv.setTextColor(currentColor);
                    flowy6tv.setTextColor(currentColor);
                    flowy7tv.setTextColor(currentColor);
                    flowy8tv.setTextColor(currentColor);
                    flowy9tv.setTextColor(currentColor);
                    flowy10tv.setTextColor(currentColor);
                }
                else {
                    int currentColor = Color.rgb(240, 10, 10);
                    yuntv.setTextColor(currentColor);
                    flowy1tv.setTextColor(currentColor);
                    flowy2tv.setTextColor(currentColor);
                    flowy3tv.setTextColor(currentColor);
                    flowy4tv.setTextColor(currentColor);
                    flowy5tv.setTextColor(currentColor);
                    flowy6tv.setTextColor(currentColor);
                    flowy7tv.setTextColor(currentColor);
                    flowy8tv.setTextColor(currentColor);
                    flowy9tv.setTextColor(currentColor);
                    flowy10tv.setTextColor(currentColor);
                }
            }
        }

        return laView;
    }

    /**
     * Compact row with only ten god, pillar, start age, start year and the first flow year. It
     * follows the same header and data-row rules as getFullView but has no life-stage or na-yin
     * cells.
     */
    public View getSimpleView(int pos, View convertView, ViewGroup parent){
        View laView = activity.getLayoutInflater().inflate(R.layout.luck_gd_item_simple,null);

        TextView sstv = (TextView)laView.findViewById(R.id.luck_gd_list_luck_sshen_tv);
        TextView yuntv = (TextView)laView.findViewById(R.id.luck_gd_list_luck_name_tv);
        TextView chaotv = (TextView)laView.findViewById(R.id.luck_gd_list_item_startyear_tv);
        TextView sytv = (TextView)laView.findViewById(R.id.luck_gd_list_item_startage_tv);
        TextView flowy1tv = (TextView)laView.findViewById(R.id.luck_gd_list_item_fyear1);

        // Header labels, sizes and the blackWhite override match the full view's for these five
        // columns.
        if(pos==0){
            sstv.setTextSize(14);
            sstv.setText("十神:");
            sstv.setTextColor(Color.rgb(240,10,10));

            yuntv.setTextSize(14);
            yuntv.setText("大运:");
            yuntv.setTextColor(Color.rgb(240,10,10));

            sytv.setTextSize(13);
            sytv.setText("虚岁:");
            sytv.setTextColor(Color.rgb(240,10,10));

            chaotv.setTextSize(13);
            chaotv.setText("农历:");
            chaotv.setTextColor(Color.rgb(240,10,10));

            flowy1tv.setTextSize(13);
            flowy1tv.setText("流年:");
            flowy1tv.setTextColor(Color.rgb(240,10,10));

            if(GlobalSettings.blackWhite) {
                int headerColor = Color.rgb(8,8,8);
                sstv.setTextColor(headerColor);
                yuntv.setTextColor(headerColor);
                sytv.setTextColor(headerColor);
                chaotv.setTextColor(headerColor);
                flowy1tv.setTextColor(headerColor);
            }
        }
        else {
            // Same index rule as the full view: row pos reads luckList entry pos.
            DecadeLuck item = chart.luckList.get(pos);

            String ganzhi = item.luckGanZhi;

            // Only the stem, index 0 of the pillar, is needed here; no branch is read.
            String sshen = ganzhi.substring(0,1);
            sshen = Bazi.getTenGodOf(GlobalSettings.dayStem,sshen);
            sstv.setText(sshen);

            yuntv.setText(item.luckGanZhi);
            yuntv.getPaint().setFakeBoldText(true);

            boolean isCurrentYun = false;
            int currentLuckIndex = chart.getCurrentLuckIndex();
            DecadeLuck currentLuck = chart.getCurrentLuck();
            // Same current-row test as the full view.
            if(currentLuck!=null&&currentLuckIndex>=0&&currentLuckIndex==pos){
                isCurrentYun = true;
            }

            int currentYear = chart.getCurrentYear();
            // Same start value as the full view: startYear - lunarYear + 1.
            int startAge = item.startYear - GlobalSettings.lunarYear + 1;
            sytv.setText(""+startAge);

            chaotv.setText(""+item.startYear);

            FlowYear flow = null;
            // Only the first flow year is shown; fnum just guards against an empty list.
            int fnum = item.flowYears.size();

            if(fnum>0){
                flow = item.flowYears.get(0);
                String flowtext = flow.ganZhi;
                if(flowtext!=null)
                    flowy1tv.setText(flowtext);

                // Unlike the full view, the current flow year is red here whatever
                // GlobalSettings.blackWhite is. On the current luck row, the block below may recolour
                // it.
                if(item.flowYears.get(0).year==currentYear){
                    flowy1tv.setTextColor(Color.rgb(240,10,10));
                }
            }

            // On the current decade's row, the pillar and the first flow-year cell take the
            // highlight colour. So in blackWhite mode, a red current flow year on this row turns
            // near-black.
            if(isCurrentYun){
                if(GlobalSettings.blackWhite){
                    int currentColor = Color.rgb(8,8,8);
                    yuntv.setTextColor(currentColor);
                    flowy1tv.setTextColor(currentColor);
                }
                else {
                    int currentColor = Color.rgb(240, 10, 10);
                    yuntv.setTextColor(currentColor);
                    flowy1tv.setTextColor(currentColor);
                }
            }
        }

        return laView;
    }
}
