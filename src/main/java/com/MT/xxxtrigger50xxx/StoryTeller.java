package com.MT.xxxtrigger50xxx;

//what the story teller tells is not shown, so it holds nothing
public class StoryTeller {
}
