/*
 * Arranges a chart's plot, legend and two labels in a border layout and forwards the model and
 * data changes to them. setPlotName swaps in the plot made by PlotArea's factory for a name,
 * falling back to a BarChart when that fails. setData reads the model directly, so setModel must
 * have received a non-null model first.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

public class PlotContainer extends BorderedPanel implements ChartListener {

	public static final Font labelFont = new Font("sansserif",Font.BOLD,14);

	public Chart chart;
	public String plotName;
	public ChartModel model = null;

	public final LabelComponent topLabel;
	public PlotArea plot;
	public final LabelComponent bottomLabel;
	public final LegendPanel legend;

	public void setModel(ChartModel model) {
		this.model = model;
		if(model!=null) {
			topLabel.setText(model.getTitle());
			bottomLabel.setText(model.getYAxisLabel());
		}
		legend.setData(model);
		plot.setDataModel(model);
	}

	public void setPlotName(String name) {
		// Removing the old plot first keeps a single component in the centre region.
		if(plot!=null) remove(plot);
		try {
			plot = PlotArea.createPlotArea(name,chart,this);
		} catch(PlotArea.CreateException e) {
			plot = new BarChart(chart,this);
		}

		plotName = name;
		// A model set earlier is handed to the replacement plot, so a switch keeps the data.
		if(model!=null) plot.setDataModel(model);
		add(plot,BorderLayout.CENTER);
	}

	public void setData(SelectionEvent event) {
		topLabel.setText(model.getTitle());
		bottomLabel.setText(model.getYAxisLabel());
		plot.onDataChanged(event);
		legend.onDataChanged(event);
	}

	public PlotContainer(Chart chart, String startsAs) {
		this.chart = chart;

		topLabel = new LabelComponent();
		topLabel.setBackground(Color.red);

		legend = new LegendPanel(chart);

		setLayout(new BorderLayout(5,5));
		topLabel.setAlignment(0);
		topLabel.setFont(labelFont);

		bottomLabel = new LabelComponent();
		bottomLabel.setAlignment(2);

		if(chart.model!=null) {
			topLabel.setText(chart.model.getTitle());
			// This reads chart.model, because this.model is still null here.
			bottomLabel.setText(chart.model.getYAxisLabel());
		}

		setPlotName(startsAs);
		add(topLabel, BorderLayout.SOUTH);
		add(bottomLabel, BorderLayout.NORTH);
		add(legend, BorderLayout.EAST);
	}
}
