/*
 * Reacts to two message codes on the collection fragment and ignores all others. Code 10 reloads
 * the list when a local-collection status arrives. Code 100 chooses between updating the empty
 * state and messaging the main handler, by item count.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.model.StatusInfo;

class CollectionHandler extends Handler {
    final FragmentGMCollection collection;

    CollectionHandler(FragmentGMCollection fragmentGMCollection) {
        this.collection = fragmentGMCollection;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 10:
        	if(message.obj instanceof StatusInfo){
        		StatusInfo info = (StatusInfo)message.obj;
        		if("get_local_collection".equals(info.getName())){
        			// Only index 0 on a visible fragment triggers a reload, which shows loading,
        			// then resets pages, then reloads, in that order.
        			if(collection.isVisible() == true && info.getIndex() == 0){
            			collection.setLoading(true);
            			collection.resetPages();
            			collection.reload();
            		}
        		}
        	}
        	break;
        case 100:
        	// With items the list is marked hidden and its current card focused; otherwise message
        	// 0 is sent to the main handler.
        	if (collection.itemCount > 0) {
        		collection.hidden = true;
        		collection.updateEmptyState();
            } else {
            	collection.mainHandler.sendEmptyMessage(0);
            }
        	break;
        }
    }
}
