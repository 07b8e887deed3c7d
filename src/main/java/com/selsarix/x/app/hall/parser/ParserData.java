/*
 * Data classes that mirror the hall JSON: a root with view, action and layout parts, view nodes
 * for background, title and tip, and a tree of action variants. Each level holds the next as a
 * JSON string, not as an object, so ActionParser and ViewParser parse one level at a time. NVNode
 * carries the value_name and value pair that tells a reader which class to parse value into. Its
 * subclasses pass their fixed variant name to the constructor, so setChild can tag the parent with
 * it.
 */
package com.selsarix.x.app.hall.parser;

import com.selsarix.x.framework.data.JObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParserData {
	public static class Layout_Node extends NVNode {

		/**
		 * The constructor gives it the name "layout_hall", which setChild copies into the parent's
		 * value_name.
		 */
		public static class Layout_Hall extends NVNode {
			public String layout;

			public Layout_Hall() {
				super("layout_hall");
			}
		}
	}


	public static class View_Node extends JObject{

		/**
		 * Each holds the JSON text of a nested node; for example, bg is parsed as View_bg_Node.
		 */
		public String tip;
		public String title;
		public String bg;

		public static class View_tip_Node extends JObject{
			public String tip_standard;

			public static class Tip_Standard extends JObject {
				public String tip_url;
			}
		}

		public static class View_title_Node extends JObject{
			public String title_standard;

			public static class Title_Standard extends JObject {
				public String title;
			}
		}

		public static class View_bg_Node extends JObject {
			/**
			 * ViewParser uses bg_standard when it is non-null and reads bg_gallery only otherwise.
			 */
			public String bg_standard;
			public String bg_gallery;

			public static class BG_Standard extends JObject {
				public String image_url;
			}

			public static class BG_Gallery extends JObject {
				public int interval;
				public List<String> image_list;
			}
		}
	}

	public static class Root_Node extends JObject{
		/**
		 * The setters below store each node's toJSONString output, so these fields hold JSON text
		 * rather than objects.
		 */
		public String view;
		public String action;
		public String layout;

		public final void setViewNode(View_Node node){
			view = node.toJSONString();
		}

		public final void setLayoutNode(Layout_Node node){
			layout = node.toJSONString();
		}

		public final void setActionNode(Action_Node node){
			action = node.toJSONString();
		}

	}

	public static class NVNode extends JObject {
		/**
		 * Set only by the one-argument constructor, so the no-argument constructor leaves it null;
		 * setChild copies it into the parent's value_name.
		 */
		private String name;
		public String value;
		public String value_name;

		public NVNode(){

		}

		public NVNode(String name){
			this.name = name;
		}

		private final String getName(){
			return name;
		}

		public final String getValueName(){
			return value_name;
		}

		/**
		 * Fills both halves of the pair from the child: its name becomes value_name and its JSON
		 * text becomes value, so an Action_Start_Web_ByUrl child yields value_name "by_url".
		 */
		public final void setChild(NVNode node){
			this.value_name = node.getName();
			value = node.toJSONString();
		}
	}

	public static class Action_Node extends NVNode {

		public static class Action_Start_App extends NVNode {
			public String pkg;
			public String data;
			public Map<String, String> params = new HashMap<String, String>();

			public Action_Start_App() {
				super("start_app");
			}
			public static class Action_Start_App_ByURI extends NVNode {
				public String uri;
				public Action_Start_App_ByURI() {
					super("by_uri");
				};
			}

			public static class Action_Start_App_ByAction extends NVNode {
				public String action;
				public Action_Start_App_ByAction() {
					super("by_action");
				};
			}

			public static class Action_Start_App_ByActivity extends NVNode {
				public String activity;
				public Action_Start_App_ByActivity() {
					super("by_activity");
				};
			}

			/**
			 * Parsed from the same JSON as the enclosing Action_Start_App, so extraData sits next
			 * to pkg rather than in a nested string.
			 */
			public static class ExtraData extends JObject {
				public List<ExtraItem> extraData;

				public static class ExtraItem extends JObject {
					public String key;
					public String value;
				}
			}
		}

		public static class Action_Start_AppList extends NVNode {
			public Action_Start_AppList() {
				super("start_applist");
			}
			public static class Action_Start_AppList_ByID extends NVNode {
				public String id;

				public Action_Start_AppList_ByID() {
					super("by_id");
				};
			}
		}

		public static class Action_Start_AppTopic extends NVNode {
			public Action_Start_AppTopic() {
				super("start_apptopic");
			}
			public static class Action_Start_AppTopic_ByID extends NVNode {
				public String id;

				public Action_Start_AppTopic_ByID() {
					super("by_id");
				};
			}
		}

		public static class Action_Start_Web extends NVNode {
			public Action_Start_Web() {
				super("start_web");
			}

			public static class Action_Start_Web_ByUrl extends NVNode {
				public String url;

				public Action_Start_Web_ByUrl() {
					super("by_url");
				};
			}
		}

		public static class Action_Start_Video extends NVNode {
			public Action_Start_Video() {
				super("start_video");
			}

			/**
			 * ActionParser copies both url and name into the Intent as extras.
			 */
			public static class Action_Start_Video_ByUrl extends NVNode {
				public String url;
				public String name;

				public Action_Start_Video_ByUrl() {
					super("by_url");
				};
			}
		}

	}
}
