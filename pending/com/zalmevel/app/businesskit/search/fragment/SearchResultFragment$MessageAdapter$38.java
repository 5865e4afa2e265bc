/*
 * Keeps an audio message row's seek bar and elapsed-time label in step with a MediaPlayer, driven
 * by a stream of Long ticks. onSubscribe passes the Disposable to the fragment, and each onNext
 * reads the player position. If the bound row still shows the same message, that position goes to
 * the seek bar, the message's playTime and the formatted time text. A null player or any exception
 * calls access$7300 instead, while errors and completion of the tick stream are ignored.
 */
package com.zalmevel.app.businesskit.search.fragment;

import android.media.MediaPlayer;

import com.zalmevel.app.imlib.domain.UIMessage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SearchResultFragment$MessageAdapter$38 implements Observer<Long> {
   final SearchResultFragment.MessageAdapter messageAdapter;
   final MediaPlayer mediaPlayer;
   final SearchResultFragment.ViewHolder viewHolder;
   final UIMessage message;

   SearchResultFragment$MessageAdapter$38(final SearchResultFragment.MessageAdapter messageAdapter, final MediaPlayer mediaPlayer, final SearchResultFragment.ViewHolder viewHolder, final UIMessage message) {
      this.messageAdapter = messageAdapter;
      this.mediaPlayer = mediaPlayer;
      this.viewHolder = viewHolder;
      this.message = message;
   }

   @Override
   public void onSubscribe(Disposable d) {
      // Passes the subscription to the enclosing fragment through access$10402, so the tick stream
      // is reachable from outside this observer.
      SearchResultFragment.access$10402(this.messageAdapter.this$0, d);
   }

   @Override
   public void onNext(Long aLong) {
      if (this.mediaPlayer != null) {
         try {
            // The seek bar tag is used as the index into searchMsgData. A missing or non-Integer
            // tag, or an index out of range, throws here and ends in the catch below.
            int tag = (Integer) this.viewHolder.seek_bar.getTag();
            // only update the row if it still shows the message being played
            if (this.messageAdapter.this$0.searchMsgData.get(tag) == this.message) {
               // The player reports milliseconds, and this one value drives the progress, the
               // stored playTime and the text that access$10500 builds from it.
               int currentPosition = this.mediaPlayer.getCurrentPosition();
               String timeText = SearchResultFragment.MessageAdapter.access$10500(this.messageAdapter, (long)currentPosition);
               this.viewHolder.seek_bar.setProgress(currentPosition);
               // Storing the position on the message lets the row show the same point again when
               // it is rebound.
               this.message.playTime = (long)currentPosition;
               this.viewHolder.rc_time.setText(timeText);
               // If the row now shows a different message, this branch is skipped and the tick
               // changes nothing, but playback is not stopped.
               return;
            }
         } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while reading the player or updating the row is printed and then handed
            // to access$7300.
            SearchResultFragment.MessageAdapter.access$7300(this.messageAdapter);
            return;
         }
      } else {
         // A null player takes the same access$7300 path as a failure.
         SearchResultFragment.MessageAdapter.access$7300(this.messageAdapter);
      }
   }

   @Override
   public void onError(Throwable e) {
   }

   @Override
   public void onComplete() {
   }
}
