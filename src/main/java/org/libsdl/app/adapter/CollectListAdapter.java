/*
 * Binds a list of KeyBoardCollectControl entries to ListView rows and turns taps on each row's
 * buttons into calls on a KeyClickListener. Edit, delete and rename report the row's title at
 * once, and delete also reports its position. Use first posts the row's id to the server through
 * HttpReqeust and calls back only when a scheme comes back. The list is held by reference, not
 * copied, so after changing it the owner must call notifyDataSetChanged before the rows show the
 * change.
 */
package org.libsdl.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.R;
import org.libsdl.app.domain.KeyBoardCollectControl;
import org.libsdl.app.domain.KeyboardScheme;
import org.libsdl.app.http.HttpReqeust;
import org.libsdl.app.socket.URLCommon;

/**
 * Description: 收藏键盘列表适配器. Rows use key_list_item (edit, use, delete, rename; the upload
 * action is hidden, a collected keyboard is already in the cloud). Every action goes to one
 * listener: the constructor's, until SetCollecClickListener replaces it.
 */
public class CollectListAdapter extends BaseAdapter {
    /**
     * getCount and getItem read this live. The use click also reads the row's id from it when
     * tapped, while edit, delete and rename use the title captured at bind time.
     */
    private List<KeyBoardCollectControl> aData;
    private Context mContext;
    /**
     * Called on the main thread for every action, including use, because HttpReqeust posts its
     * answer back to the main looper.
     */
    private KeyClickListener mKeyClickListener;

    public CollectListAdapter(List<KeyBoardCollectControl> aData, Context c, KeyClickListener keyClickListener) {
        this.aData = aData;
        mContext = c;
        this.mKeyClickListener = keyClickListener;
    }

    @Override
    public int getCount() {
        return aData.size();
    }

    @Override
    public Object getItem(int position) {
        return aData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it shifts when rows are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.key_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.key_name = (TextView) convertView.findViewById(R.id.key_name);
            viewHolder.key_my_eidt = (TextView) convertView.findViewById(R.id.key_my_eidt);
            viewHolder.key_my_use = (TextView) convertView.findViewById(R.id.key_my_use);
            viewHolder.key_my_del = (TextView) convertView.findViewById(R.id.key_my_del);
            viewHolder.key_my_modifyName = (TextView) convertView.findViewById(R.id.key_my_modifyName);
            convertView.findViewById(R.id.key_my_Up).setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captured once per bind, so edit, delete and rename report the title this row had when it
        // was drawn.
        final String title = aData.get(position).getTitle();
        viewHolder.key_name.setText(title);
        // Listeners are set on every bind so that a recycled row acts on the position it shows.
        viewHolder.key_my_eidt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyClickListener.CollectKeyEditclickListener(title);
            }
        });
        viewHolder.key_my_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other actions, nothing reaches the listener here; the listener is
                // called later, and only if the request succeeds.
                getKeyboardRequestPost(URLCommon.USEVIRTUALKEYBOARD, aData.get(position).getId(), position);
            }
        });
        viewHolder.key_my_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyClickListener.CollectKeyDelclickListener(title, position);
            }
        });
        viewHolder.key_my_modifyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyClickListener.CollectKeyModifyNameclickListener(title);
            }
        });
        return convertView;
    }

    /**
     * Fetches the scheme with the form body "Id=<id>". On "state" true, "data" is the
     * KeyboardScheme handed to the use callback with the row's position (an empty "data" hands
     * nothing); otherwise only logged.
     */
    private void getKeyboardRequestPost(String url, String id, int position) {
        Map<String, String> params = new HashMap<>();
        // Sent as a form field, since HttpReqeust turns any method other than GET into a
        // form-encoded POST.
        params.put("Id", id);
        HttpReqeust.doHttpReqeust("POST", url, params, new HttpReqeust.StringCallback() {
            @Override
            public void onSuccess(String body) {
                Log.v("getCollectKeyboard:" + id, "acceptData=" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // optBoolean gives false when "state" is missing or is not a boolean, so such
                    // answers are ignored.
                    if (jsonObject.optBoolean("state")) {
                        // optString turns a nested "data" object into JSON text for Gson, and
                        // gives an empty string when "data" is missing, so a missing key also ends
                        // at the null check below.
                        KeyboardScheme keyboardScheme = new Gson().fromJson(jsonObject.optString("data"), KeyboardScheme.class);
                        if (keyboardScheme != null) {
                            mKeyClickListener.CollectKeyUseclickListener(keyboardScheme, position);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only printed, and the listener is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // Failures are only logged, with code -1 when no answer came, and the listener is
                // not called.
                Log.e("getCollectKeyboard:" + id, "onFaileure: " + code + " " + e.getMessage());
            }
        });
    }

    /**
     * Later taps, and answers to use requests still in flight, go to the new listener, because
     * every callback reads this field when it runs.
     */
    public void SetCollecClickListener(KeyClickListener keyClickListener) {
        this.mKeyClickListener = keyClickListener;
    }

    /**
     * Holds the row's views so findViewById runs only once for each inflated row.
     */
    static class ViewHolder {
        TextView key_name;//键盘方案名称
        TextView key_my_eidt;//编辑
        TextView key_my_use;//使用
        TextView key_my_del;//删除
        TextView key_my_modifyName;//重命名
    }

    /**
     * 收藏列表的编辑删除使用重命名所用的接口
     */
    public interface KeyClickListener {
        void CollectKeyModifyNameclickListener(String title);

        /**
         * position is the row index at the last bind.
         */
        void CollectKeyDelclickListener(String title, int position);

        void CollectKeyEditclickListener(String title);

        /**
         * Runs on the main thread, only after an answer with state true and a non-null scheme;
         * position is the index of the tapped row.
         */
        void CollectKeyUseclickListener(KeyboardScheme keyboardScheme, int position);
    }
}
